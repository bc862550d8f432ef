/*
 * Singly linked cell pairing a listener with the executor that runs it; next starts null and is
 * set when another node is chained on.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * A listener of a ListenableResult and the executor it runs on, linked to the next listener.
 */
public final class HandlerNode {
    public final Runnable task;
    public final Executor executor;
    public HandlerNode next;

    public HandlerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
