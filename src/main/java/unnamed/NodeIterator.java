package unnamed;

import java.util.Iterator;

public final class NodeIterator extends sf0 implements Iterator {

    public qf0 first;
    public qf0 cursor;

    /**
     * Keeps first and cursor off a removed node: first moves to its j, cursor to its i, and both
     * clear when it was the only node left.
     */
    @Override
    public void removeNode(qf0 removed) {
        qf0 end = this.first;
        qf0 nextNode = null;
        if (end == removed && removed == this.cursor) {
            this.cursor = null;
            this.first = null;
            end = null;
        }

        if (end == removed) {
            end = end.j;
            this.first = end;
        }

        qf0 current = this.cursor;
        if (current == removed) {
            if (current != end && end != null) {
                nextNode = current.i;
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
        qf0 current = this.cursor;
        qf0 end = this.first;
        // Iteration ends after first is returned, so first is the last node yielded.
        this.cursor = current != end && end != null ? current.i : null;
        return current;
    }
}
