/*
 * Runs a ProducerBody with target as its receiver and passes its outcome on.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Runs body for target inside SharedUtils.runInContext and hands its result to continuation.
 */
public final class RunnerBlock implements ContextOperation {
    public final TaskTarget target;
    public final CoroutineContinuation continuation;
    public final ProducerBody body;
    public final Object completion;

    public RunnerBlock(TaskTarget target, CoroutineContinuation continuation, ProducerBody body, Object completion) {
        this.target = target;
        this.continuation = continuation;
        this.body = body;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object scope, Object coroutine) {
        // scope is not used; target is the receiver the body runs on.
        Object result = this.body.invoke(this.target, coroutine);
        // When the body suspends, it resumes the continuation itself later, so resuming here would
        // deliver the result twice.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            this.continuation.resumeWith(result);
        }
        // The suspension marker is returned as well, so the caller also sees that the block
        // suspended.
        return result;
    }
}
