/*
 * Base for handlers of a job's failure; subclasses decide whether cancellation reaches them too.
 */
package unnamed;

/**
 * Told when the job it is attached to fails; canCancel tells whether it also runs on
 * cancellation.
 */
public abstract class FutureBase {

    public abstract boolean canCancel();

    public abstract void onFailure(Throwable error);
}
