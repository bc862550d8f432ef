/*
 * An untyped two-argument callback; callers cast the arguments and the result themselves.
 */
package unnamed;

/**
 * A two-argument function, such as the operation of CoroutineContext.fold (Kotlin's Function2).
 */
public interface ContextOperation {
    Object invoke(Object first, Object second);
}
