/*
 * Forwards every command unchanged to the wrapped Executor, so threading and order are whatever
 * that executor gives.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor WorkManager posts callbacks of work runs to.
 */
public final class WorkExecutor implements Executor {
    public final Executor executor;

    public WorkExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }
}
