/*
 * A single getter; coroutines launched from a scope take this context.
 */
package unnamed;

/**
 * The scope that coroutines are started in; it hands its context to them (kotlinx's
 * CoroutineScope).
 */
public interface TaskScope {
    CoroutineContext getCoroutineContext();
}
