/*
 * A one-shot state machine: the state field moves from ACTIVE to a value, a CompletedExceptionally
 * or a CancelledContinuation at most once, under this object's lock. The caller runs initialize,
 * then getResult, while resumeWith, process and fail race to complete. The first outcome decides
 * whether delegate is resumed directly, when getResult has already returned COROUTINE_SUSPENDED,
 * or whether the outcome is left in the state for getResult to read.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * The continuation of a suspending call that is resumed once and can be cancelled (kotlinx's
 * CancellableContinuationImpl). The state is ACTIVE until a result or a cancellation arrives; the
 * first one wins. getResult returns COROUTINE_SUSPENDED while nothing has arrived, and a result
 * that arrives after that resumes delegate.
 */
public final class CoroutineContinuation extends DispatchedTask implements Delegate {
    /**
     * The memory offset of _state$volatile, used for the volatile write through Unsafe in
     * complete.
     */
    public static final long STATE;
    public static final Object ACTIVE = new Object();
    private volatile Object _state$volatile = ACTIVE;
    public final Delegate delegate;
    public final CoroutineContext context;
    public Function1 cancellationHandler;
    /**
     * getResult sets this when it returns COROUTINE_SUSPENDED, and complete reads it to decide
     * whether delegate must be resumed; both accesses happen under the lock.
     */
    public boolean suspended;

    static {
        try {
            // The field is looked up by name, so renaming _state$volatile breaks class
            // initialisation with ExceptionInInitializerError.
            STATE = UnsafeAccess.unsafe.objectFieldOffset(CoroutineContinuation.class.getDeclaredField("_state$volatile"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public CoroutineContinuation(int resumeMode, Delegate delegate) {
        super(resumeMode);
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /**
     * Links to the Job of the context: a job that is no longer active cancels this continuation.
     */
    public final void initialize() {
        // If the context's Job is present and already inactive, this continuation is cancelled at
        // once with the job's cancellation exception. A missing job leaves it active.
        Job job = (Job) this.context.get(JobKey.key);
        if (job != null && !job.isActive()) {
            fail(job.getCancellationException());
        }
    }

    @Override
    public final Delegate getDelegate() {
        return this.delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    /**
     * The value, or COROUTINE_SUSPENDED if none has arrived yet; a failure or cancellation throws.
     */
    public final synchronized Object getResult() {
        Object state = getStateRaw();
        // While nothing has completed, recording suspended and returning COROUTINE_SUSPENDED hands
        // the later outcome to delegate instead of to this caller.
        if (state == ACTIVE) {
            this.suspended = true;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        if (state instanceof CompletedExceptionally) {
            // sneakyThrow rethrows the stored cause unchanged, even a checked one, without
            // wrapping it.
            throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    @Override
    public final void resumeWith(Object result) {
        // A result carrying an exception is stored as CompletedExceptionally so that getResult
        // throws it; any other result is stored unchanged.
        Throwable failure = ResultUtils.exceptionOrNull(result);
        complete(failure == null ? result : new CompletedExceptionally(failure, false));
    }

    /** Resumes with Unit on the calling thread, whatever the dispatcher. */
    public final void process(CoroutineDispatcher dispatcher) {
        resumeWith(Unit.INSTANCE);
    }

    /** Resumes with value. */
    public final void process(Object value) {
        resumeWith(value);
    }

    /** Cancels with cause; the cancellation handler runs once. */
    public final void fail(Throwable cause) {
        // A null cause becomes a CancellationException naming this continuation, so the stored
        // state always has a cause.
        Throwable reason = cause != null ? cause : new CancellationException("Continuation " + this + " was cancelled normally");
        // The handler runs only if this call won the race. If a value or an earlier cancellation
        // came first, complete returns false and nothing is invoked.
        if (complete(new CancelledContinuation(this, reason, false))) {
            Function1 handler = this.cancellationHandler;
            if (handler != null) {
                handler.invoke(reason);
            }
        }
    }

    /** handler runs when this continuation is cancelled, at once if it already is. */
    public final void invokeOnCancellation(Function1 handler) {
        Object state;
        // Checking and storing under the lock leaves no gap with complete: either the handler is
        // stored before cancellation and fail invokes it, or the state is already cancelled and it
        // is called here. A second call made before cancellation replaces the first handler.
        synchronized (this) {
            state = getStateRaw();
            if (!(state instanceof CancelledContinuation)) {
                this.cancellationHandler = handler;
                return;
            }
        }
        // The handler runs outside the synchronized block, so it does not hold this object's lock
        // while it executes.
        handler.invoke(((CancelledContinuation) state).cause);
    }

    /**
     * Stores the first outcome; a caller already suspended in getResult gets it through delegate.
     */
    private boolean complete(Object state) {
        boolean resume;
        synchronized (this) {
            // Any state other than ACTIVE means an outcome has already won, so later results and
            // cancellations are dropped and false is reported.
            if (getStateRaw() != ACTIVE) {
                return false;
            }
            // The volatile write publishes the state, and suspended is read in the same locked
            // section so that it matches the outcome just stored.
            UnsafeAccess.unsafe.putObjectVolatile(this, STATE, state);
            resume = this.suspended;
        }
        // delegate is resumed outside the lock. If getResult has not suspended yet, the outcome
        // stays in the state for it to return.
        if (resume) {
            // A stored CompletedExceptionally reaches delegate as a CompletedValue wrapping its
            // cause; any other state passes unchanged.
            this.delegate.resumeWith(state instanceof CompletedExceptionally ? new CompletedValue(((CompletedExceptionally) state).cause) : state);
        }
        return true;
    }

    /**
     * The cast to T is erased, so any Throwable leaves this method unwrapped; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final String toString() {
        return "CancellableContinuation(" + this.delegate + ")";
    }
}
