/*
 * Result of a worker that was stopped, carrying WorkManager's stop reason.
 */
package unnamed;

/**
 * The worker was stopped; reason is WorkManager's stop reason.
 */
public final class ProgressResult implements ResultHolder {
    public final int reason;

    public ProgressResult(int reason) {
        this.reason = reason;
    }
}
