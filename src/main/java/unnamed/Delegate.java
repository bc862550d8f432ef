/*
 * Continues a suspended computation: getContext gives the context it runs in, and resumeWith hands
 * it the outcome of the step it waited on.
 */
package unnamed;

/**
 * A continuation (Kotlin's Continuation): resumes a suspended computation with a result, which is
 * the value or a CompletedValue.
 */
public interface Delegate {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
