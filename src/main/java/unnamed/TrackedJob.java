/*
 * An immutable bundle of the four parts one watch needs; nothing here acts on them, and tracker
 * and listener are kept as plain Object.
 */
package unnamed;

/**
 * The watch over one waiting work item's run conditions: the tracker, the record, the dispatcher
 * it runs on and the listener told of changes.
 */
public final class TrackedJob {
    public final Object tracker;
    public final JobRecord record;
    public final CoroutineDispatcher dispatcher;
    public final Object listener;

    public TrackedJob(Object tracker, JobRecord record, CoroutineDispatcher dispatcher, Object listener) {
        this.tracker = tracker;
        this.record = record;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }
}
