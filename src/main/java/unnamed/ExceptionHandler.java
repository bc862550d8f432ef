/*
 * Receives a coroutine's uncaught exception for handling.
 */
package unnamed;

/**
 * Handles an exception that a coroutine did not catch (kotlinx's CoroutineExceptionHandler).
 */
public interface ExceptionHandler {
    void handleException(Throwable exception);
}
