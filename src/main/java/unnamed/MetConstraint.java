/*
 * Singleton state meaning every constraint holds; toString gives its fixed label.
 */
package unnamed;

/**
 * All run conditions are met.
 */
public final class MetConstraint extends ConstraintState {
    public static final MetConstraint INSTANCE = new MetConstraint();

    @Override
    public final String toString() {
        return "ConstraintsMet";
    }
}
