/*
 * A runnable task that resumes a coroutine continuation with the result held in its state. run
 * installs the continuation's thread context, turns the raw state into a cancellation, a failure
 * or a success value, resumes the continuation, and then restores the previous thread context.
 * Subclasses supply the delegate and may override how the raw state is read or unwrapped. Any
 * throwable escaping run is wrapped and reported instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutinesInternalError;

public abstract class DispatchedTask extends Task {
    /**
     * Only modes 1 and 2 check the Job for cancellation before resuming.
     */
    public int resumeMode;

    public DispatchedTask(final int i) {
        super(0L, false);
        this.resumeMode = i;
    }

    public void onCancellation(final CancellationException ex) {
    }

    public abstract Delegate getDelegate();

    /**
     * Returns the cause only when the state is a CompletedExceptionally, and null for any other
     * state.
     */
    public Throwable getExceptionalResult(final Object obj) {
        final boolean b = obj instanceof CompletedExceptionally;
        CompletedExceptionally completedExceptionally = null;
        if (b) {
            completedExceptionally = (CompletedExceptionally) obj;
        }
        if (completedExceptionally != null) {
            return completedExceptionally.cause;
        }
        return null;
    }

    public Object getSuccessfulResult(final Object o) {
        return o;
    }

    @Override
    public final void run() {
        try {
            final Delegate delegate = this.getDelegate();
            delegate.getClass();
            // The delegate must be a ReusableContinuation; any other type fails the cast and ends
            // in handleFatalException.
            final ReusableContinuation reusableContinuation = (ReusableContinuation) delegate;
            final Delegate continuation = reusableContinuation.continuation;
            final Object threadContext = reusableContinuation.threadContext;
            final CoroutineContext context = continuation.getContext();
            final Object stateRaw = CoroutineIntrinsics.updateThreadContext(context, threadContext);
            UndispatchedCompletion threadContextElement;
            // Only when updateThreadContext returns something other than UNDEFINED is an
            // UndispatchedCompletion looked up; it later decides whether the context is restored.
            if (stateRaw != CoroutineIntrinsics.UNDEFINED) {
                threadContextElement = CoroutineIntrinsics.updateUndispatchedCompletion(continuation, context, stateRaw);
            } else {
                threadContextElement = null;
            }
            Job job;
            try {
                final CoroutineContext context2 = continuation.getContext();
                final Object stateRaw2 = this.getStateRaw();
                final Throwable exceptionalResult = this.getExceptionalResult(stateRaw2);
                final int resumeMode = this.resumeMode;
                boolean b = true;
                // Cancellation is looked up only for a non-exceptional result in mode 1 or 2. Mode
                // 0, or a stored failure in any mode, skips the Job.
                if (exceptionalResult != null || (resumeMode != 1 && resumeMode != 2)) {
                    b = false;
                }
                job = null;
                if (b) {
                    job = (Job) context2.get(JobKey.key);
                }
                // An inactive Job overrides the stored result, and the continuation receives the
                // Job's cancellation exception instead.
                if (job != null && !job.isActive()) {
                    final CancellationException cancellationException = job.getCancellationException();
                    this.onCancellation(cancellationException);
                    continuation.resumeWith(new CompletedValue(cancellationException));
                } else if (exceptionalResult != null) {
                    continuation.resumeWith(new CompletedValue(exceptionalResult));
                } else {
                    continuation.resumeWith(this.getSuccessfulResult(stateRaw2));
                }
            } catch (Throwable ex) {
                // The context is restored before rethrowing, unless the completion element reports
                // that it must not be cleared.
                if (threadContextElement == null || threadContextElement.clearThreadContext()) {
                    CoroutineIntrinsics.restoreThreadContext(context, stateRaw);
                }
                throw ex;
            }
            // On normal exit the same rule applies: a non-null completion returning false from
            // clearThreadContext leaves the context installed.
            if (threadContextElement != null && !threadContextElement.clearThreadContext()) {
                return;
            }
            CoroutineIntrinsics.restoreThreadContext(context, stateRaw);
        } catch (Throwable thrown) {
            this.handleFatalException(thrown);
        }
    }

    public final void handleFatalException(final Throwable thrown) {
        final CoroutinesInternalError fatal = new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", thrown);
        ChartHelper.handleCoroutineException(this.getDelegate().getContext(), fatal);
    }

    public Object getStateRaw() {
        // A volatile read through Unsafe of the field at offset CoroutineContinuation.STATE, so
        // the latest state written by another thread is seen.
        return UnsafeAccess.unsafe.getObjectVolatile(this, CoroutineContinuation.STATE);
    }
}
