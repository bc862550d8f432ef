/*
 * Adapts a plain Executor to the dispatcher contract: dispatch hands each block straight to
 * executor and does not look at the context.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A dispatcher that runs every resumed coroutine on executor (kotlinx's
 * ExecutorCoroutineDispatcherImpl).
 */
public final class ExecutorDispatcher extends CoroutineDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        this.executor.execute(block);
    }

    @Override
    public final String toString() {
        // Reports the executor's own text, so logs name the underlying pool rather than this
        // wrapper.
        return this.executor.toString();
    }
}
