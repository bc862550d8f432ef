/*
 * A map entry that is also a node of the doubly linked insertion list; its key is fixed and its
 * value can change.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * An entry of an OrderedTreeMap; next and prev link the entries in insertion order.
 */
public final class TreeNode implements Map.Entry {
    public final Object key;
    public Object value;
    public TreeNode next;
    public TreeNode prev;

    public TreeNode(Object key) {
        this.key = key;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public final boolean equals(Object o) {
        // Matches any Map.Entry with an equal key and value, nulls included, as the Map.Entry
        // contract asks.
        return o instanceof Map.Entry && Objects.equals(this.key, ((Map.Entry) o).getKey()) && Objects.equals(this.value, ((Map.Entry) o).getValue());
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash, the contract's formula, so equal entries hash equally; a null
        // key or value counts as 0.
        return Objects.hashCode(this.key) ^ Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
