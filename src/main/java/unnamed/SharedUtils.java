/*
 * Runs a suspendable block to completion on the calling thread. runInContext ties a
 * BlockingCoroutine to this thread's EventLoopState, starts the block, and then either runs the
 * loop's pending work or parks until the coroutine is no longer active. It then returns the stored
 * result or rethrows its failure.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Runs a suspend block on the calling thread and waits for it (kotlinx's runBlocking).
 */
public final class SharedUtils {
    /**
     * Runs block with a BlockingCoroutine in context; while the block is suspended the thread
     * works off its event loop or parks. Returns the block's result or throws its failure.
     */
    public static Object runInContext(Object context, ContextOperation block) {
        EventLoopState loop = EventLoopState.current();
        CoroutineContext coroutineContext = context != null ? (CoroutineContext) context : EmptyContext.INSTANCE;
        BlockingCoroutine coroutine = new BlockingCoroutine(coroutineContext, Thread.currentThread(), loop);
        // Paired with the decrement in finally, so the loop's use count is restored even when the
        // block throws.
        loop.incrementUseCount(false);
        try {
            Object result = block.invoke(coroutine, coroutine);
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                coroutine.resumeWith(result);
            }
            while (coroutine.active) {
                if (!loop.processNext()) {
                    // Parking ends on an unpark or a spurious wake-up; either way the loop
                    // re-checks active, so a spurious wake-up is harmless.
                    LockSupport.park(coroutine);
                }
            }
        } finally {
            loop.decrementUseCount(false);
        }
        Throwable failure = ResultUtils.exceptionOrNull(coroutine.result);
        if (failure != null) {
            throw sneakyThrow(failure);
        }
        return coroutine.result;
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, escape without a throws
     * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
