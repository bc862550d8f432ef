/*
 * Presents the values of an ArrayMap as a collection that reads through to the map. Iterating
 * walks the map's entries and yields each value, and removing through the iterator deletes that
 * value's whole mapping.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values view of an ArrayMap.
 */
public final class ArrayMapValues extends AbstractCollection {
    public final ArrayMap map;

    public ArrayMapValues(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        Iterator entries = new CompactArrayMapIterator(this.map);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                // Values may repeat; each entry yields its own value, so duplicates appear once
                // per mapping.
                return ((java.util.Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    /**
     * No contains override: AbstractCollection's scan through the iterator is used, which is
     * linear in the map's size.
     */
    @Override
    public final int size() {
        return this.map.size();
    }
}
