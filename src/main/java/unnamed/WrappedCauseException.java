/*
 * Runtime exception pairing a CursorOutOfBoundsException code with an underlying throwable, which
 * getCause returns from its own field.
 */
package unnamed;

public final class WrappedCauseException extends RuntimeException {

    public final CursorOutOfBoundsException errorCode;

    public final Throwable cause;

    public WrappedCauseException(final CursorOutOfBoundsException code, final Throwable throwable) {
        super(throwable);
        errorCode = code;
        cause = throwable;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
