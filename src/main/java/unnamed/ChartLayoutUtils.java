/*
 * A Serializable holder of one line's two marks. combineCharts calls applyActivations once in each
 * direction, so each chart's lines would be marked by the other chart's planets.
 */
package unnamed;

import java.io.Serializable;

/**
 * One line of a gate, with its exalted (upper) and detriment (lower) marks, and the statics that
 * would mark the lines a chart's planets fix.
 */
public final class ChartLayoutUtils implements Serializable {
    public boolean upper;
    public boolean lower;

    /**
     * Marks the lines of the first two sides that the planets of the last two sides fix. The
     * exaltation and detriment planets of the 384 lines are not part of the app's data, so no line
     * is marked and upper and lower stay false.
     */
    public static void applyActivations(Planet[] design, Planet[] personality, Planet[] otherDesign, Planet[] otherPersonality) {
    }

    /** The same marking between two charts, each given as design and personality rows. */
    public static void combineCharts(Planet[][] first, Planet[][] second) {
        // Row 0 is design and row 1 is personality, so each chart needs at least two rows.
        applyActivations(first[0], first[1], second[0], second[1]);
        applyActivations(second[0], second[1], first[0], first[1]);
    }
}
