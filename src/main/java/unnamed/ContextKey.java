package unnamed;

/**
 * The key of a coroutine context element (Kotlin's CoroutineContext.Key). Keys compare by
 * identity unless the implementation says otherwise.
 */
public interface ContextKey {
}
