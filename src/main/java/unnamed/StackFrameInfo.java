/*
 * Lets a continuation name its calling frame, so frames form a chain.
 */
package unnamed;

/**
 * A continuation that can name the continuation that called it (Kotlin's CoroutineStackFrame).
 */
public interface StackFrameInfo {
    StackFrameInfo getCallerFrame();
}
