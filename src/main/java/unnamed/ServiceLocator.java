/*
 * Gathers what a WorkManager constraint check works with, as untyped fields.
 */
package unnamed;

/**
 * What WorkManager's constraint checks run with: the tracker of one device state, the work spec
 * being checked (spec) and the task executor's callback executor and dispatcher.
 */
public class ServiceLocator {
    /**
     * The work spec being checked.
     */
    public Object spec;
    public Object callbackExecutor;
    public Object dispatcher;
}
