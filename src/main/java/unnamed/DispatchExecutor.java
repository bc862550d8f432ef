/*
 * An Executor whose mode byte picks where tasks run: mode 0 hands them to ArchTaskExecutor's disk
 * I/O executor, and any other mode runs them at once on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class DispatchExecutor implements Executor {
    public final byte mode;

    public DispatchExecutor(byte mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable task) {
        switch (mode) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(task);
                return;
            default:
                task.run();
        }
    }
}
