/*
 * Callback told when a work item has finished running.
 */
package unnamed;

/**
 * Told when a work item has run, and whether it needs to be scheduled again (WorkManager's
 * ExecutionListener).
 */
public interface RunCompletionListener {

    /**
     * needsReschedule is true when the item has to be scheduled again.
     */
    void onExecuted(DescriptorCopy id, boolean needsReschedule);
}
