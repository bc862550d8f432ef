package unnamed;

/**
 * The channel that owns the segments of its cells (kotlinx's BufferedChannel).
 */
public interface SuspendHost {
    /** The receiver waiting at the cell with global index was cancelled. */
    void onReceiverCancelled(long index);

    /** Receives from the cell at position; returns the element or COROUTINE_SUSPENDED. */
    Object runSuspend(Object segment, int index, long position, Delegate continuation);
}
