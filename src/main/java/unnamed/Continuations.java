/*
 * A static helper that decides whether a continuation is routed through its context's dispatcher
 * before it resumes.
 */
package unnamed;

/**
 * Interception of continuations (Kotlin's intercepted()).
 */
public final class Continuations {
    /**
     * The continuation wrapped so that it resumes through the dispatcher of its context, if it has
     * one.
     */
    public static Delegate intercepted(Delegate continuation) {
        // Only BaseContinuation instances can be wrapped; any other continuation is returned as it
        // is.
        if (!(continuation instanceof BaseContinuation)) {
            return continuation;
        }
        ContextElement interceptor = continuation.getContext().get(JobKey.interceptorKey);
        // A context whose interceptor is absent, or is not a CoroutineDispatcher, leaves the
        // continuation unwrapped.
        return interceptor instanceof CoroutineDispatcher ? new ReusableContinuation((CoroutineDispatcher) interceptor, (BaseContinuation) continuation) : continuation;
    }
}
