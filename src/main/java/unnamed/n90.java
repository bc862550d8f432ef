package unnamed;

/**
 * A suspend function of two arguments that k90 enters again when it is resumed.
 */
public interface n90 {
    Object b(Object first, Object second, Delegate continuation);
}
