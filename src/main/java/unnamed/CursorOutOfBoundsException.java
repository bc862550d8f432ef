package unnamed;

/**
 * The error code that a WrappedCauseException carries. No member is called.
 */
public final class CursorOutOfBoundsException {
}
