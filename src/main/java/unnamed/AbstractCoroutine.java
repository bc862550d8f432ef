/*
 * Holds a coroutine's context, whether it is still running, and its outcome. The subclass's resume
 * is the single hook that reacts to the end.
 */
package unnamed;

/**
 * A coroutine that is its own completion (kotlinx's AbstractCoroutine): resumeWith stores the
 * outcome, ends the coroutine and calls resume.
 */
public abstract class AbstractCoroutine implements Delegate {
    public final CoroutineContext context;
    public volatile boolean active;
    public volatile Object result;

    public AbstractCoroutine(CoroutineContext parentContext, boolean active) {
        this.context = parentContext;
        this.active = active;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // result is written before active is cleared, so a thread that reads active as false also
        // sees the result, since both fields are volatile.
        this.result = result;
        this.active = false;
        resume(result);
    }

    /** Called once with the outcome of the coroutine. */
    public abstract void resume(Object result);
}
