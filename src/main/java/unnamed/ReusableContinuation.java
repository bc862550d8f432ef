/*
 * Wraps a coroutine continuation with a dispatcher and chooses how a result reaches it. resumeWith
 * stores the result and hands this task to the dispatcher, or stores it and queues the task on the
 * thread's event loop. Otherwise it resumes the continuation at once on the current thread with
 * its thread-context elements installed. A stored result is handed out once by getStateRaw, which
 * resets value to the undefined marker.
 */
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

public final class ReusableContinuation extends DispatchedTask implements StackFrameInfo, Delegate {
    /**
     * Offset of the volatile field, looked up once at class load; any failure is rethrown
     * unchecked and fails class initialization.
     */
    public static final long offset;
    private volatile Object _reusableCancellableContinuation$volatile;
    public final CoroutineDispatcher dispatcher;
    public final BaseContinuation continuation;
    public Object value;
    public final Object threadContext;

    static {
        try {
            offset = UnsafeAccess.unsafe.objectFieldOffset(ReusableContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public ReusableContinuation(CoroutineDispatcher taskDispatcher, BaseContinuation delegate) {
        // The resume mode is -1 at construction; resumeWith sets mode 0 before dispatching or
        // queuing.
        super(-1);
        this.dispatcher = taskDispatcher;
        this.continuation = delegate;
        this.value = ChartHelper.undefinedState;
        // The thread-context elements are captured once here and reinstalled on every inline
        // resume.
        this.threadContext = CoroutineIntrinsics.threadContextElements(delegate.getContext());
    }

    @Override
    public final StackFrameInfo getCallerFrame() {
        return this.continuation;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        Object completedExceptionally;
        // Failures are wrapped in a CompletedExceptionally. Successful results are stored as they are.
        Throwable failure = ResultUtils.exceptionOf(obj);
        if (failure == null) {
            completedExceptionally = obj;
        } else {
            completedExceptionally = new CompletedExceptionally(failure, false);
        }
        BaseContinuation baseContinuation = this.continuation;
        CoroutineContext context = baseContinuation.getContext();
        CoroutineDispatcher taskDispatcher = this.dispatcher;
        // When the dispatcher wants the work run elsewhere, the wrapped result is stored for
        // getStateRaw and the dispatcher later runs this task.
        if (taskDispatcher.isDispatchNeeded(context)) {
            this.value = completedExceptionally;
            this.resumeMode = 0;
            taskDispatcher.dispatch(baseContinuation.getContext(), this);
            return;
        }
        EventLoopState eventLoop = EventLoopState.current();
        // At a use count of 4294967296 or more, the task is queued on the current event loop
        // instead of resuming on this stack.
        if (eventLoop.useCount >= 4294967296L) {
            this.value = completedExceptionally;
            this.resumeMode = 0;
            eventLoop.enqueue(this);
            return;
        }
        eventLoop.incrementUseCount(true);
        try {
            CoroutineContext context2 = baseContinuation.getContext();
            Object oldState = CoroutineIntrinsics.updateThreadContext(context2, this.threadContext);
            try {
                baseContinuation.resumeWith(obj);
            } finally {
                // The previous thread context is restored even if the continuation throws.
                CoroutineIntrinsics.restoreThreadContext(context2, oldState);
            }
            // Drain the event loop queue
            while (eventLoop.processNext()) {
            }
        } catch (Throwable th) {
            try {
                // A throw during the resume or the drain goes to handleFatalException. The use
                // count is decremented on every exit, including when that handler throws.
                handleFatalException(th);
            } catch (Throwable th2) {
                eventLoop.decrementUseCount(true);
                throw th2;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    @Override
    public final Delegate getDelegate() {
        return this;
    }

    @Override
    public final Object getStateRaw() {
        Object obj = this.value;
        this.value = ChartHelper.undefinedState;
        return obj;
    }

    @Override
    public final String toString() {
        return "DispatchedContinuation[" + this.dispatcher + ", " + ChartHelper.describeContinuation(this.continuation) + "]";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
