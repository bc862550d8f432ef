/*
 * A job context element whose only state is the volatile cause: null means active, and the first
 * cancel stores a cause that never changes afterwards. Context lookups, plus and minusKey go to
 * CoroutineIntrinsics, and fold treats the job as a single element.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A job that is active until cancelled (kotlinx's JobImpl); parent is the job it belongs to, or
 * null.
 */
public final class ChannelHolder implements Job {
    public final Job parent;
    public volatile CancellationException cause;

    public ChannelHolder(Job parent) {
        this.parent = parent;
    }

    @Override
    public final boolean isActive() {
        return this.cause == null;
    }

    @Override
    public final CancellationException getCancellationException() {
        // The volatile field is read once, so the null check and the return see the same value.
        CancellationException cause = this.cause;
        if (cause == null) {
            throw new IllegalStateException("Job is still active: " + this);
        }
        return cause;
    }

    @Override
    public final synchronized void cancel(CancellationException cause) {
        // The check runs inside the synchronized method, so of two racing cancels only the first
        // sets the cause; a null argument becomes a default CancellationException.
        if (this.cause == null) {
            this.cause = cause != null ? cause : new CancellationException("Job was cancelled");
        }
    }

    @Override
    public final ContextKey getKey() {
        return JobKey.key;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return CoroutineIntrinsics.get(this, key);
    }

    @Override
    public final Object fold(Object initial, ContextOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineIntrinsics.plus(this, context);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return CoroutineIntrinsics.minusKey(this, key);
    }

    @Override
    public final String toString() {
        return "Job{" + (isActive() ? "Active" : "Cancelled") + "}";
    }
}
