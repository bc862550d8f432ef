/*
 * The re-entry point a resumed AwaitContinuation calls with itself as continuation.
 */
package unnamed;

/**
 * A suspend function that AwaitContinuation enters again when it is resumed.
 */
public interface SuspendFunction1 {
    Object invoke(Delegate continuation);
}
