/*
 * Result that is set once, with a blocking get and listeners run by executors. set stores the
 * value under this object's lock, wakes every waiter and takes the listener chain, then runs each
 * listener after the lock is released. addListener runs a listener at once if the result is
 * already there.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A result that is set once (value); get() waits for it and listeners added with addListener run
 * once it is there. node holds the waiting threads and handler the listeners, both guarded by
 * this object.
 */
public class ListenableResult {
    public Object value;
    public ThreadHolder node;
    /**
     * Head of a singly linked stack of pending listeners; it is null once the result is set.
     */
    public HandlerNode handler;

    public final synchronized boolean isDone() {
        return this.value != null;
    }

    public final synchronized Object get() throws InterruptedException, ExecutionException {
        while (this.value == null) {
            wait();
        }
        // A CompletedValue marks a failure, and its exception is rethrown wrapped in an
        // ExecutionException. Any other value is returned as it is.
        if (this.value instanceof CompletedValue) {
            throw new ExecutionException(((CompletedValue) this.value).exception);
        }
        return this.value;
    }

    public final void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (this.value == null) {
                HandlerNode node = new HandlerNode(listener, executor);
                // New listeners go on the front, so set runs them in the reverse order of adding.
                node.next = this.handler;
                this.handler = node;
                return;
            }
        }
        // Runs outside the synchronized block, so the executor never runs a listener while this
        // monitor is held.
        executor.execute(listener);
    }

    /**
     * Sets the result (a CompletedValue for an exception) and runs the listeners; only the first
     * call counts.
     */
    public final void set(Object value) {
        HandlerNode listeners;
        synchronized (this) {
            if (this.value != null) {
                return;
            }
            this.value = value;
            listeners = this.handler;
            this.handler = null;
            this.node = null;
            notifyAll();
        }
        // Runs after the lock is released, so a listener that calls get or addListener does not
        // block on this monitor.
        for (HandlerNode node = listeners; node != null; node = node.next) {
            node.executor.execute(node.task);
        }
    }
}
