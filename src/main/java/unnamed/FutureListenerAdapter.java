/*
 * Bridges a finished future to a continuation: the value or failure of state.future is handed to
 * process.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Once the run's future is done, resumes the waiting continuation with its result (kind 0), or
 * with the failure it ended in.
 */
public final class FutureListenerAdapter implements Runnable {
    public final WorkerRunState state;
    public final CoroutineContinuation continuation;
    public final byte kind;

    public FutureListenerAdapter(WorkerRunState state, CoroutineContinuation continuation, byte kind) {
        this.state = state;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // The future is already done when this runs, so get returns without waiting.
            this.continuation.process(this.state.future.get());
        } catch (ExecutionException e) {
            // The cause is unwrapped, so the continuation sees the error the run threw and not the
            // ExecutionException around it.
            this.continuation.process(new CompletedValue(e.getCause()));
        } catch (InterruptedException e) {
            this.continuation.process(new CompletedValue(e));
        }
    }
}
