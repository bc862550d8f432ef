/*
 * A mutable list node: one waiting thread and the link to the next waiter.
 */
package unnamed;

/**
 * A thread waiting in get() for a ListenableResult, linked to the next one waiting.
 */
public final class ThreadHolder {
    public Thread thread;
    public ThreadHolder next;
}
