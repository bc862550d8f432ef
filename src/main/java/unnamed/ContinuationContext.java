package unnamed;

/**
 * The type of SuspendFunction2Continuation.context. No member is called.
 */
public interface ContinuationContext {
}
