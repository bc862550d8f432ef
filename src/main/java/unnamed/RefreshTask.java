/*
 * Wraps a refresh of a RefreshTracker as a two-argument function, so it can be launched as a
 * coroutine body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that refreshes tracker (kind 0).
 */
public final class RefreshTask implements Function2 {
    public final RefreshTracker tracker;
    public final Object completion;
    public final byte kind;

    public RefreshTask(RefreshTracker tracker, Object completion, byte kind) {
        this.tracker = tracker;
        this.completion = completion;
        this.kind = kind;
    }

    /**
     * Both arguments are ignored and kind is not read; the refresh runs synchronously on the
     * calling thread.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        this.tracker.refresh();
        return Unit.INSTANCE;
    }
}
