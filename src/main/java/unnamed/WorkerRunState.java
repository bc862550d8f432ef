/*
 * Holds one ListenableResult future, fixed at construction.
 */
package unnamed;

/**
 * A worker's run in progress: the future of its result.
 */
public final class WorkerRunState {
    public final ListenableResult future;

    public WorkerRunState(ListenableResult future) {
        this.future = future;
    }
}
