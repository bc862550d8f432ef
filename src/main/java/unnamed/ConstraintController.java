package unnamed;

/**
 * One kind of run condition of work: produce follows the tracked state, b tells whether a work
 * spec asks for the condition.
 */
public interface ConstraintController {

    ProducedFlow produce(Constraints constraints);

    boolean b(JobRecord workSpec);
}
