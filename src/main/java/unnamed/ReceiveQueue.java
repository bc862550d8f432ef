package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceiveQueue extends QueueEndpoint {
    /**
     * Every implementation shares the Job key as its key.
     */
    public static final JobKey key = JobKey.key;

    Object await();

    ListIteratorHolder iterator();

    void cancel(CancellationException cancellationException);

    Object invokeOnCompletion(ContinuationHandler handler);
}
