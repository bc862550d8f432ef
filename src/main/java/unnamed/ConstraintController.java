/*
 * Pairs a producer of tracked state, built from the given constraints, with a per-record test of
 * whether that record requires the condition.
 */
package unnamed;

/**
 * One kind of run condition of work: produce follows the tracked state, hasConstraint tells whether a work
 * spec asks for the condition.
 */
public interface ConstraintController {

    ProducedFlow produce(Constraints constraints);

    boolean hasConstraint(JobRecord workSpec);
}
