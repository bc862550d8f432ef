/*
 * Spreads a chart's design and personality activations over eleven named slots, in the order the
 * Gene Keys views use them. Indices 0 to 4 of each row are read, so both rows need at least five
 * entries.
 */
package unnamed;

/**
 * The activations the Gene Keys screen shows, taken from a chart's design (row 0) and
 * personality (row 1) bodies; each field is named for its view in that screen's order.
 */
public final class PlanetLayout {
    public final Planet first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh;

    public PlanetLayout(Planet[][] spanned) {
        // Row 0 is the design and row 1 is the personality; any further rows are ignored.
        Planet[] design = spanned[0], personality = spanned[1];
        first = personality[0];      // Sun
        second = design[0];
        third = personality[1];      // Earth
        fourth = design[1];
        fifth = personality[2];      // Moon
        seventh = design[2];
        sixth = personality[3];      // North Node
        eighth = design[3];
        ninth = personality[4];      // South Node
        eleventh = design[4];
        tenth = personality[3];      // the personality node again, for its own view
    }
}
