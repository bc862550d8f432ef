/*
 * Narrows a context to one element that reports the key it is stored under.
 */
package unnamed;

/**
 * An element of a coroutine context, which is a context of one element by itself (Kotlin's
 * CoroutineContext.Element).
 */
public interface ContextElement extends CoroutineContext {
    ContextKey getKey();
}
