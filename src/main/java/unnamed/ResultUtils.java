/*
 * Pulls the exception, if any, out of an outcome object.
 */
package unnamed;

/**
 * Reads the outcome passed to Delegate.resumeWith (Kotlin's Result).
 */
public final class ResultUtils {
    /** The exception of a failed outcome, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        // Only a CompletedValue carries an exception; every other object, null included, counts as
        // a value.
        return result instanceof CompletedValue ? ((CompletedValue) result).exception : null;
    }

    /**
     * Identical to exceptionOrNull.
     */
    public static Throwable exceptionOf(Object result) {
        return exceptionOrNull(result);
    }
}
