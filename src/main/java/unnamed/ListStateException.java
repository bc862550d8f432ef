/*
 * Unchecked exception that carries only a numeric code and no message text.
 */
package unnamed;

/**
 * Thrown where a step is not available; code tells which.
 */
public final class ListStateException extends RuntimeException {
    public final int code;

    public ListStateException(int code) {
        this.code = code;
    }
}
