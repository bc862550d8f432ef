package unnamed;

import java.util.concurrent.CancellationException;

public interface ReceiveQueue extends QueueEndpoint {
    /**
     * Every implementation shares the single Key.INSTANCE as its key.
     */
    public static final Key key = Key.INSTANCE;

    Object await();

    ListIteratorHolder iterator();

    void cancel(CancellationException cancellationException);

    Object invokeOnCompletion(ContinuationHandler handler);
}
