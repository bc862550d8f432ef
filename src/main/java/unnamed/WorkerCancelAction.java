/*
 * A Kotlin function object for a cancelled wait: invoke ignores the cause, stops the stored worker
 * with the fixed code -512 and returns Unit.
 */
package unnamed;

import androidx.work.Worker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * When the wait for a worker's result is cancelled, the worker is stopped (reason unknown).
 */
public final class WorkerCancelAction implements Function1 {
    public final Worker worker;
    public final WorkerRunState state;

    public WorkerCancelAction(Worker worker, WorkerRunState state) {
        this.worker = worker;
        this.state = state;
    }

    @Override
    public final Object invoke(Object cause) {
        this.worker.stop(-512);
        return Unit.INSTANCE;
    }
}
