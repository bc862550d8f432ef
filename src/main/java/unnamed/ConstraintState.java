package unnamed;

/**
 * Whether the run conditions of a work item are met: MetConstraint, or UnmetConstraint with the
 * reason.
 */
public abstract class ConstraintState {
}
