/*
 * Schedules a continuation to resume once the given number of milliseconds has passed.
 */
package unnamed;

/**
 * Resumes a continuation after a delay (kotlinx's Delay); a dispatcher may provide it.
 */
public interface DelayHandler {
    void scheduleResumeAfterDelay(long millis, CoroutineContinuation continuation);
}
