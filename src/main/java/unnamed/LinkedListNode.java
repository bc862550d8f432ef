/*
 * Doubly linked node with volatile links, so other threads see updates. remove splices a node out
 * by joining its nearest neighbours that are not themselves removed.
 */
package unnamed;

/**
 * A node of a doubly linked list of channel segments (kotlinx's ConcurrentLinkedListNode). A node
 * that reports itself removed is unlinked by remove; the tail always stays.
 */
public abstract class LinkedListNode {
    public volatile LinkedListNode next;
    public volatile LinkedListNode prev;

    /**
     * A new node links itself after prev, so the order of construction builds the list.
     */
    public LinkedListNode(LinkedListNode prev) {
        this.prev = prev;
        if (prev != null) {
            prev.next = this;
        }
    }

    public final LinkedListNode getNext() {
        return this.next;
    }

    public abstract boolean isRemoved();

    public final synchronized void remove() {
        LinkedListNode next = this.next;
        // A node without a successor is the tail and is never unlinked.
        if (next == null) {
            return;
        }
        LinkedListNode prev = this.prev;
        // Skips neighbours that are removed themselves.
        while (prev != null && prev.isRemoved()) {
            prev = prev.prev;
        }
        // Stops at the tail even when the tail is removed, so next never becomes null. Example:
        // with A, then B (removed), then C (removed, tail), B.remove() links A and C directly.
        while (next.isRemoved() && next.next != null) {
            next = next.next;
        }
        next.prev = prev;
        if (prev != null) {
            prev.next = next;
        }
    }
}
