/*
 * Per-thread queue that flattens nested coroutine resumptions. current lazily creates one loop per
 * thread, callers count themselves in and out with the use counter, enqueue defers a task, and
 * processNext runs the oldest one on the calling thread.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * The queue of coroutine resumptions of one thread (kotlinx's EventLoop). A resumption that would
 * nest inside another one on the same thread is queued here and run by the outer one instead.
 * useCount counts the running resumptions, unconfined ones in the upper 32 bits.
 */
public final class EventLoopState {
    public static final ThreadLocal<EventLoopState> loops = new ThreadLocal<>();
    public final ArrayDeque<DispatchedTask> queue = new ArrayDeque<>();
    public long useCount;

    public static EventLoopState current() {
        EventLoopState loop = loops.get();
        if (loop == null) {
            loop = new EventLoopState();
            loops.set(loop);
        }
        return loop;
    }

    public final void incrementUseCount(boolean unconfined) {
        // Example: one plain and one unconfined resumption give 1 + 4294967296 = 4294967297.
        this.useCount += unconfined ? 1L << 32 : 1L;
    }

    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? 1L << 32 : 1L;
        // When the count drops to zero, the thread's loop is dropped, so the next current() builds
        // a fresh one with an empty queue.
        if (this.useCount <= 0L) {
            loops.remove();
        }
    }

    public final void enqueue(DispatchedTask task) {
        this.queue.addLast(task);
    }

    /**
     * Runs the oldest queued task. False when the queue was empty.
     */
    public final boolean processNext() {
        DispatchedTask task = this.queue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
