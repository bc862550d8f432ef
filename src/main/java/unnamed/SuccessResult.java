/*
 * Holds the worker's final Result; the constructor casts its argument, so any other type fails
 * with ClassCastException.
 */
package unnamed;

import androidx.work.ListenableWorker;

/**
 * The worker ran to its end with result.
 */
public final class SuccessResult implements ResultHolder {
    public final ListenableWorker.Result result;

    public SuccessResult(Object result) {
        this.result = (ListenableWorker.Result) result;
    }
}
