/*
 * A base class for dispatchers that also makes each dispatcher a one-element coroutine context
 * keyed by JobKey.interceptorKey. Subclasses supply dispatch, and get, fold, plus and minusKey all
 * follow from that single key.
 */
package unnamed;

/**
 * Decides on which thread a resumed coroutine runs (kotlinx's CoroutineDispatcher). It sits in the
 * context under JobKey.interceptorKey.
 */
public abstract class CoroutineDispatcher implements ContextElement {
    /** Runs block later, e.g. on another thread. */
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** False when the coroutine may run at once on the calling thread. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        // The default always asks for dispatch; a subclass may override it to run on the calling
        // thread.
        return true;
    }

    @Override
    public final ContextKey getKey() {
        return JobKey.interceptorKey;
    }

    @Override
    public final ContextElement get(ContextKey key) {
        // Keys are compared by identity here, so only the exact interceptorKey object finds this
        // dispatcher.
        return key == JobKey.interceptorKey ? this : null;
    }

    @Override
    public final Object fold(Object initial, ContextOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Added elements are folded onto this dispatcher with the merge step, which keeps a
        // dispatcher in its fixed place. Adding the empty context returns this unchanged.
        return context == EmptyContext.INSTANCE ? this : (CoroutineContext) context.fold(this, new ContextFoldOp((byte) 1));
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        // Removing its own key leaves the empty context; any other key leaves the dispatcher.
        return key == JobKey.interceptorKey ? EmptyContext.INSTANCE : this;
    }
}
