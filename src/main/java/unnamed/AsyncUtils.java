/*
 * Turns a launched work run into a handle on the future that its entry completes.
 */
package unnamed;

/**
 * Launches a work run and gives its future: the run's entry completes it once its result has been
 * handled.
 */
public final class AsyncUtils {

    public static FutureHandle toFuture(CoroutineBuilder builder) {
        return new FutureHandle(builder.block.entry.future);
    }
}
