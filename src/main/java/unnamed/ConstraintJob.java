/*
 * Immutable pair binding the check that decides a work item's readiness to the sink that receives
 * the outcome; both are fixed at construction.
 */
package unnamed;

/**
 * A work item waiting for its run conditions: the check that decides and the sink told the
 * result.
 */
public final class ConstraintJob {
    public final ConstraintCheck check;
    public final StateSink sink;

    public ConstraintJob(ConstraintCheck check, StateSink sink) {
        this.check = check;
        this.sink = sink;
    }
}
