/*
 * Map that keeps two structures in step: a TreeMap index for lookup by natural key order, and a
 * circular doubly linked list through header for insertion order. findNode appends new entries at
 * the list's tail, removeNode unlinks them, and every structural change bumps modCount.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map that finds keys by their natural order and iterates them in insertion order (Gson's
 * LinkedTreeMap). Null keys are not allowed; a key that is not Comparable fails with
 * ClassCastException.
 */
public final class OrderedTreeMap extends AbstractMap {
    public final TreeMap index = new TreeMap();
    /**
     * Sentinel with a null key; in an empty map it points at itself both ways.
     */
    public final TreeNode header = new TreeNode(null);
    public int size;
    public int modCount;

    public OrderedTreeMap() {
        this.header.next = this.header;
        this.header.prev = this.header;
    }

    /**
     * The entry of key; when there is none, a new empty entry if create is set, else null.
     */
    public final TreeNode findNode(Object key, boolean create) {
        TreeNode node = (TreeNode) this.index.get(key);
        if (node == null && create) {
            node = new TreeNode(key);
            this.index.put(key, node);
            // A new node goes just before header, which is the tail. Example: putting b and then a
            // gives list order b, a, while the index orders them a, b.
            node.prev = this.header.prev;
            node.next = this.header;
            this.header.prev.next = node;
            this.header.prev = node;
            this.size++;
            this.modCount++;
        }
        return node;
    }

    /**
     * Removes node from the map; unlink also takes it out of the insertion order.
     */
    public final void removeNode(TreeNode node, boolean unlink) {
        // With unlink false, only the index and the counters change, and the node's neighbours
        // still point at it.
        if (unlink) {
            node.prev.next = node.next;
            node.next.prev = node.prev;
        }
        this.index.remove(node.key);
        this.size--;
        this.modCount++;
    }

    private TreeNode findByObject(Object key) {
        try {
            // Under natural order, TreeMap.get throws NullPointerException for a null key, so a
            // null key is answered here as absent.
            return key != null ? findNode(key, false) : null;
        } catch (ClassCastException e) {
            return null;
        }
    }

    @Override
    public final Object get(Object key) {
        TreeNode node = findByObject(key);
        return node != null ? node.value : null;
    }

    @Override
    public final boolean containsKey(Object key) {
        return findByObject(key) != null;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        // Creates the entry if needed, then returns whatever that entry's setValue returns.
        return findNode(key, true).setValue(value);
    }

    @Override
    public final Object remove(Object key) {
        TreeNode node = findByObject(key);
        if (node == null) {
            return null;
        }
        removeNode(node, true);
        // Returns the removed value; the result is also null when the key was absent.
        return node.value;
    }

    @Override
    public final void clear() {
        this.index.clear();
        // Only header is reset, and the old nodes are left to garbage collection.
        this.header.next = this.header;
        this.header.prev = this.header;
        this.size = 0;
        this.modCount++;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Set entrySet() {
        // A new view is built on each call; byte 0 is passed for entries and byte 1 for keys.
        return new MapEntrySetView(this, (byte) 0);
    }

    @Override
    public final Set keySet() {
        return new MapEntrySetView(this, (byte) 1);
    }
}
