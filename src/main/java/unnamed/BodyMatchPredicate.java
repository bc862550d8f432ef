/*
 * Tests a gate slot against the planet's current sign, to find which of a centre's slots the
 * planet occupies.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Matches a center's gate slot holding the gate the planet stands in. Kind 0 is used for the
 * personality row, 1 for the design row; both match the same way. Empty slots never match.
 */
public final class BodyMatchPredicate implements Predicate<Gate> {
    public final Planet planet;
    public final byte kind;

    public BodyMatchPredicate(Planet planet, byte kind) {
        this.planet = planet;
        this.kind = kind;
    }

    @Override
    public final boolean test(Gate gate) {
        // Only index numbers are compared, e.g. a gate with index 34 matches a planet whose sign
        // has index 34, and kind plays no part.
        return gate != null && gate.index == planet.sign.index;
    }
}
