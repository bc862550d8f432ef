/*
 * The same re-entry contract with two argument slots, called on resume.
 */
package unnamed;

/**
 * A suspend function of two arguments that SuspendFunction2Continuation enters again when it is resumed.
 */
public interface SuspendFunction2 {
    Object invoke(Object first, Object second, Delegate continuation);
}
