package unnamed;

/**
 * How a worker's run ended, as WorkerWrapper handles it: finished with a result (SuccessResult),
 * reset (RetryResult), stopped for a reason (ProgressResult) or failed (FailureResult).
 */
public interface ResultHolder {
}
