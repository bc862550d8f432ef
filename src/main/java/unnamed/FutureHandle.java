/*
 * Wraps the ListenableFuture of a launched work run in one final field.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future of a launched work run.
 */
public final class FutureHandle {
    public final ListenableFuture future;

    public FutureHandle(ListenableFuture future) {
        this.future = future;
    }
}
