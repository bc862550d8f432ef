/*
 * Immutable record of a start and an end position together with a ValueMapper.
 */
package unnamed;

public final class PositionedEntry {
    public final int end;
    public final ValueMapper source;
    public final int start;

    public PositionedEntry(int start, int end, ValueMapper source) {
        this.start = start;
        this.end = end;
        this.source = source;
    }
}
