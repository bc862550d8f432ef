package unnamed;

/**
 * A coroutine context (Kotlin's CoroutineContext): a set of elements, each stored under its own
 * key. EmptyContext is the empty set, a ContextElement a set of one, CombinedContext any larger
 * set.
 */
public interface CoroutineContext {
    /** The element stored under key, or null. */
    ContextElement get(ContextKey key);

    /** Applies operation to initial and each element in turn, oldest first. */
    Object fold(Object initial, ContextOperation operation);

    /** This context with the elements of context added; those of context win on equal keys. */
    CoroutineContext plus(CoroutineContext context);

    /** This context without the element stored under key. */
    CoroutineContext minusKey(ContextKey key);
}
