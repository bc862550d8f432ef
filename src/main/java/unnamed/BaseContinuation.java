/*
 * Every step of the loop reads the completion before running invokeSuspend, so it knows where that
 * step's outcome goes. A thrown exception becomes a CompletedValue that is passed up the chain
 * like any other outcome.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * The continuation of a suspend function (Kotlin's ContinuationImpl). resumeWith runs
 * invokeSuspend and hands its outcome on to the completion, looping up the chain of
 * BaseContinuations instead of recursing, until one suspends or a plain continuation gets the
 * outcome.
 */
public abstract class BaseContinuation implements Delegate, StackFrameInfo {
    public final Delegate completion;

    public BaseContinuation(Delegate completion) {
        this.completion = completion;
    }

    /**
     * Continues the function with result. Returns COROUTINE_SUSPENDED if it suspended again.
     */
    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            // Captured before invokeSuspend runs, so the outcome goes to the completion of the
            // frame that produced it.
            Delegate completion = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                // Any Throwable, errors included, becomes a failed outcome for the next frame
                // instead of escaping resumeWith.
                outcome = new CompletedValue(e);
            }
            if (completion instanceof BaseContinuation) {
                current = (BaseContinuation) completion;
                param = outcome;
            } else {
                completion.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public StackFrameInfo getCallerFrame() {
        // Null when the completion is not a StackFrameInfo, which ends a walk up the caller
        // frames.
        return this.completion instanceof StackFrameInfo ? (StackFrameInfo) this.completion : null;
    }
}
