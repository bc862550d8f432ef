/*
 * An immutable triple of labels; ChartData2.describe fills date and location for primary and only
 * calcType for secondary, leaving the rest null.
 */
package unnamed;

/**
 * One side of a dual chart as the transit list names it: its date, its place and how it was
 * calculated (ChartData2.primary and secondary).
 */
public final class ChartMoment {
    public final Object date;
    public final Object location;
    public final String calcType;

    public ChartMoment(Object date, Object location, String calcType) {
        this.date = date;
        this.location = location;
        this.calcType = calcType;
    }
}
