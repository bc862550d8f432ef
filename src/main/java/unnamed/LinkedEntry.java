/*
 * Immutable map entry that also carries next and previous links, so entries can be chained in a
 * doubly linked order.
 */
package unnamed;

import java.util.Map;

/**
 * An entry of IterableLinkedMap: its key and value and the entries next to it.
 */
public final class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    /**
     * Neighbour links, which stay null at either end of the chain.
     */
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // Entries are read-only, so a value can't be replaced through the entry.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry entry = (LinkedEntry) other;
        // Only another LinkedEntry with equal key and equal value matches. hashCode XORs the same
        // two hashes, so equal entries hash alike.
        return key.equals(entry.key) && value.equals(entry.value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
