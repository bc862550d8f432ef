package unnamed;

import java.util.Iterator;

public final class NodeIterator implements EntryRemovalListener, Iterator {

    public LinkedEntry first;
    public LinkedEntry cursor;

    /**
     * Keeps first and cursor off a removed node: first moves to its previous, cursor to its next, and both
     * clear when it was the only node left.
     */
    @Override
    public void onEntryRemoved(LinkedEntry removed) {
        LinkedEntry end = this.first;
        LinkedEntry nextNode = null;
        if (end == removed && removed == this.cursor) {
            this.cursor = null;
            this.first = null;
            end = null;
        }

        if (end == removed) {
            end = end.previous;
            this.first = end;
        }

        LinkedEntry current = this.cursor;
        if (current == removed) {
            if (current != end && end != null) {
                nextNode = current.next;
            }

            this.cursor = nextNode;
        }

    }

    @Override
    public boolean hasNext() {
        return this.cursor != null;
    }

    @Override
    public Object next() {
        LinkedEntry current = this.cursor;
        LinkedEntry end = this.first;
        // Iteration ends after first is returned, so first is the last node yielded.
        this.cursor = current != end && end != null ? current.next : null;
        return current;
    }
}
