/*
 * Callback that is given a channel segment and the index of one of its cells.
 */
package unnamed;

/**
 * Processes the cell at index of a channel segment.
 */
public interface Processor {
    void process(CountedSegment segment, int index);
}
