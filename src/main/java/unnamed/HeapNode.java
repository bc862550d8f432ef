/*
 * Base for entries stored in a PriorityHeap; subclasses set the order through compareTo, and the
 * heap records the slot and the owner here.
 */
package unnamed;

/**
 * A node of a PriorityHeap (kotlinx's ThreadSafeHeapNode): index is its slot, -1 once removed, and
 * heap the heap it belongs to.
 */
public abstract class HeapNode implements Comparable<HeapNode> {
    /**
     * Starts at -1, so a node that was never inserted looks the same as a removed one.
     */
    public int index = -1;
    public PriorityHeap heap;

    public final void setHeap(PriorityHeap heap) {
        this.heap = heap;
    }
}
