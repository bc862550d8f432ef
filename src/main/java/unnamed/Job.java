/*
 * Contract of a cancellable unit of work held as a context element, so code holding the context
 * can query its state and cancel it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable piece of work, found in a coroutine context under JobKey.key (kotlinx's Job).
 */
public interface Job extends ContextElement {
    boolean isActive();

    /** The cause of the cancellation; only valid once the job is no longer active. */
    CancellationException getCancellationException();

    /** Cancels the job; a null cause stands for a plain cancellation. */
    void cancel(CancellationException cause);
}
