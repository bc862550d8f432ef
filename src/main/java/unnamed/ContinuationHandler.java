package unnamed;

/**
 * A handler that a job calls when it completes (kotlinx's CompletionHandler). No member is called.
 */
public interface ContinuationHandler {
}
