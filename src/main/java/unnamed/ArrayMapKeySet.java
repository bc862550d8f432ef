/*
 * Presents the keys of an ArrayMap as a Set that reads through to the map and never copies it.
 * Iteration goes over the map's entries and takes each key, so removing through the iterator
 * removes the whole mapping from the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The key set view of an ArrayMap.
 */
public final class ArrayMapKeySet extends AbstractSet {
    public final ArrayMap map;

    public ArrayMapKeySet(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        // Each call makes a fresh entry iterator, so separate iterations never share a position.
        Iterator entries = new CompactArrayMapIterator(this.map);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((java.util.Map.Entry) entries.next()).getKey();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean contains(Object key) {
        // Uses the map's key lookup instead of AbstractSet's default, which scans every element
        // through the iterator.
        return this.map.containsKey(key);
    }
}
