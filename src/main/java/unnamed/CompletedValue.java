/*
 * Wraps the exception a failed computation ended with.
 */
package unnamed;

/**
 * The failed outcome of a suspended computation (Kotlin's Result.Failure), passed to
 * Delegate.resumeWith in place of a value.
 */
public final class CompletedValue {
    public final Throwable exception;

    public CompletedValue(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final String toString() {
        // For example, an IOException with message "x" gives "Failure(java.io.IOException: x)".
        return "Failure(" + this.exception + ")";
    }
}
