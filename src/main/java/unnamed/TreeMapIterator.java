/*
 * Follows the insertion-order links from the map's header sentinel until it comes back round to
 * it, and fails fast when the map changes behind its back.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an OrderedTreeMap in insertion order: mode 0 yields the entries, mode 1 the keys.
 */
public final class TreeMapIterator implements Iterator {
    public final OrderedTreeMap map;
    public final byte mode;
    public TreeNode next;
    public TreeNode lastReturned;
    public int expectedModCount;

    public TreeMapIterator(OrderedTreeMap map, byte mode) {
        this.map = map;
        this.mode = mode;
        // The first entry is the one after the header; for an empty map that is the header itself,
        // so hasNext is false at once.
        this.next = map.header.next;
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.map.header;
    }

    @Override
    public final Object next() {
        if (this.next == this.map.header) {
            throw new NoSuchElementException();
        }
        // Exhaustion is checked before the modification count, so a finished iterator throws
        // NoSuchElementException even after a change.
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        TreeNode node = this.next;
        this.next = node.next;
        this.lastReturned = node;
        return this.mode == 0 ? node : node.key;
    }

    @Override
    public final void remove() {
        if (this.lastReturned == null) {
            // Also thrown on a second remove with no next in between, because lastReturned is
            // cleared below.
            throw new IllegalStateException();
        }
        this.map.removeNode(this.lastReturned, true);
        this.lastReturned = null;
        // The iterator's own removal changes modCount, so taking the new value keeps the following
        // next from failing.
        this.expectedModCount = this.map.modCount;
    }
}
