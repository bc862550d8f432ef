/*
 * Receives a channel segment and the index of one of its cells.
 */
package unnamed;

/**
 * Receives a channel segment and a cell index.
 */
public interface SegmentDispatcher {
    void dispatch(CountedSegment segment, int index);
}
