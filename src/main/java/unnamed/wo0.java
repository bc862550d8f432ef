package unnamed;

/**
 * A suspend function that AwaitContinuation enters again when it is resumed.
 */
public interface wo0 {
    Object b(Delegate continuation);
}
