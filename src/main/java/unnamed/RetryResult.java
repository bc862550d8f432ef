package unnamed;

/**
 * The worker's run was reset before it ended; the work is retried.
 */
public final class RetryResult implements ResultHolder {
}
