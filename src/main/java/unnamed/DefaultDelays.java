/*
 * A shared single-thread scheduler, plus a DelayHandler that resumes a continuation with Unit
 * after the given number of milliseconds.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The delay used when the context's dispatcher has none: one daemon thread resumes the
 * continuations when their time is up (kotlinx's DefaultDelay).
 */
public final class DefaultDelays {
    public static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "kotlinx.coroutines.DefaultExecutor");
        // As a daemon, the timer thread does not keep the JVM alive once the other threads end,
        // and pending delays are then dropped.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * process runs on the timer thread. All delays share that one thread, so a slow resume holds
     * back every delay due after it.
     */
    public static final DelayHandler handler = (millis, continuation) ->
            timer.schedule(() -> continuation.process((Object) kotlin.Unit.INSTANCE), millis, TimeUnit.MILLISECONDS);
}
