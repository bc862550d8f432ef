/*
 * Iterator over an ArrayMap that reads entries by position through keyAt and valueAt.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an ArrayMap by index; remove takes out the entry returned last.
 */
public final class CompactArrayMapIterator implements Iterator {
    public final ArrayMap map;
    /**
     * Position of the entry the next call to next returns.
     */
    public int index;
    /**
     * True only between a next and the following remove, so remove works at most once per next.
     */
    public boolean canRemove;

    public CompactArrayMapIterator(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.map.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index++;
        this.canRemove = true;
        // The entry holds a copy of the key and value. setValue updates that copy and also writes
        // through to position i, captured when next was called.
        return new AbstractMap.SimpleEntry(this.map.keyAt(i), this.map.valueAt(i)) {
            @Override
            public Object setValue(Object value) {
                super.setValue(value);
                return map.setValueAt(i, value);
            }
        };
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        // index steps back to the removed position, so if removeAt closes the gap, next returns
        // the entry that moved into it.
        this.map.removeAt(--this.index);
        this.canRemove = false;
    }
}
