/*
 * Holds the outcome of a failed worker run as one flag, set at construction and never changed.
 */
package unnamed;

/**
 * The worker's run failed; interrupted tells whether it was stopped from outside, in which case
 * the work is scheduled again.
 */
public final class FailureResult implements ResultHolder {
    public final boolean interrupted;

    public FailureResult(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
