package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one after another, in order, on the delegate executor.
public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks;
    public Runnable active;
    public final byte mode;
    public SerialExecutor(DelegateExecutor executor) {
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
        this.delegate = executor;
    }

    public SerialExecutor(Executor executor) {
        this.mode = 1;
        this.delegate = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    /**
     * Guards both tasks and active; every read or write of them holds it.
     */
    public final Object lock;

    /**
     * The dispatcher the queued tasks are run on, when this queue limits a coroutine dispatcher.
     */
    public CoroutineDispatcher dispatcher;
    @Override
    public final void execute(final Runnable command) {
        switch (mode) {
            case 0:
                synchronized (lock) {
                    this.tasks.add(new TaskRunnable2(this, command, (byte) 2));
                    // Starts a task only when none is active; otherwise it waits in the queue for
                    // a later scheduleNext.
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                return;
            default:
                synchronized (lock) {
                    this.tasks.offer(new TaskRunnable2(command, this, (byte) 17));
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                return;
        }
    }

    /**
     * Takes the next queued task, or null when none is left.
     */
    public final Runnable poll() {
        synchronized (lock) {
            return this.tasks.poll();
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            // An empty queue leaves active null, so the next execute starts work again.
            if ((this.active = this.tasks.poll()) != null) {
                delegate.execute(active);
            }
        }
    }

}
