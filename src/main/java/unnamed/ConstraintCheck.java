/*
 * A two-method contract: a yes/no test per work spec and a fixed stop-reason code.
 */
package unnamed;

/**
 * Tells whether a work spec is held back by a run condition, and the stop reason that names it.
 */
public interface ConstraintCheck {

    boolean isConstrained(Object workSpec);

    int reason();
}
