/*
 * Keeps one saved value per thread in a ThreadLocal.
 */
package unnamed;

/**
 * Remembers, per thread, a thread context state that a coroutine resumed without dispatching must
 * restore itself when it completes (kotlinx's UndispatchedCoroutine).
 */
public class UndispatchedCompletion {
    public final ThreadLocal<Object> savedState = new ThreadLocal<>();

    public final void saveThreadContext(Object oldValue) {
        this.savedState.set(oldValue);
    }

    /**
     * Forgets the saved state of this thread. True when none was saved, so the caller restores the
     * thread context itself.
     */
    public final boolean clearThreadContext() {
        boolean none = this.savedState.get() == null;
        // remove runs in both cases, so the thread holds no value afterwards. Example: a save
        // followed by a clear returns false, and a second clear returns true.
        this.savedState.remove();
        return none;
    }
}
