/*
 * Exposes SimpleArrayMap storage through the java.util.Map interface. The entry, key and value
 * views are built on the first request and cached in fields, so later calls return the same
 * object. containsAll and removeAll treat their argument as keys and look them up through the
 * superclass.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import androidx.collection.SimpleArrayMap;

public final class ArrayMap extends SimpleArrayMap implements Map {
    public MapEntrySetView entrySetView;
    public ArrayMapKeySet keySetView;
    public ArrayMapValues valuesView;

    @Override
    public final Set entrySet() {
        MapEntrySetView entries = this.entrySetView;
        if (entries == null) {
            entries = new MapEntrySetView(this, (byte) 2);
            this.entrySetView = entries;
        }
        return entries;
    }

    public final boolean containsAll(Collection collection) {
        for (Object key : collection) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Change is detected by comparing sizes, so true means at least one listed key was present; a
     * key repeated in the collection is removed once and then has no effect.
     */
    public final boolean removeAll(Collection collection) {
        int initialSize = size();
        for (Object key : collection) {
            super.remove(key);
        }
        return initialSize != size();
    }

    @Override
    public final Set keySet() {
        ArrayMapKeySet keys = this.keySetView;
        if (keys == null) {
            keys = new ArrayMapKeySet(this);
            this.keySetView = keys;
        }
        return keys;
    }

    @Override
    public final void putAll(Map map) {
        // Capacity is reserved once for both sizes combined: 3 entries here plus 4 incoming ask
        // for room for 7, even when overlapping keys leave a smaller final size.
        ensureCapacity(size() + map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ArrayMapValues values = this.valuesView;
        if (values == null) {
            values = new ArrayMapValues(this);
            this.valuesView = values;
        }
        return values;
    }

    public ArrayMap(int i) {
        super(i);
    }

    public ArrayMap(SimpleArrayMap other) {
        super(other);
    }
}
