/*
 * Set views over a map: an entry view and a key view for OrderedTreeMap, and a view over ArrayMap
 * that relies on AbstractSet's generic behavior. In the tree modes every query and removal is
 * forwarded to the backing map's findNode, removeNode, containsKey, clear and size field. The view
 * therefore holds no data of its own, and changes made through it show in the map at once. In the
 * ArrayMap mode, contains, remove and clear fall back to AbstractCollection, which walks a
 * CompactArrayMapIterator and removes through that iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Mode 0 is the entry view and mode 1 the key view of an OrderedTreeMap; any other mode views a
 * ArrayMap.
 */
public final class MapEntrySetView extends AbstractSet {
  public final byte mode;
  public final Map map;

  public MapEntrySetView(Map map, byte mode) {
    this.mode = mode;
    this.map = map;
  }

  @Override
  public final void clear() {
    byte mode = this.mode;
    Map map = this.map;
    switch (mode) {
      case 0:
        ((OrderedTreeMap) map).clear();
        return;
      case 1:
        ((OrderedTreeMap) map).clear();
        return;
      default:
        super.clear();
        return;
    }
  }

  @Override
  public final boolean contains(Object o) {
    byte mode = this.mode;
    Map map = this.map;
    switch (mode) {
      case 0:
        if (!(o instanceof Map.Entry)) return false;
        OrderedTreeMap treeMap = (OrderedTreeMap) map;
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        // A null key, or a key the tree cannot compare (findNode throws ClassCastException),
        // counts as absent instead of failing.
        TreeNode byEntryKey = null;
        if (key != null) {
          try {
            byEntryKey = treeMap.findNode(key, false);
          } catch (ClassCastException e) {
          }
        }
        // An entry is contained only if its key is found and the values are equal by
        // Objects.equals, so null values match; with the map {a=1}, (a,1) is contained and (a,2)
        // is not.
        Object obj = byEntryKey != null && Objects.equals(byEntryKey.value, entry.getValue()) ? byEntryKey : null;
        return obj != null;
      case 1:
        return ((OrderedTreeMap) map).containsKey(o);
      default:
        return super.contains(o);
    }
  }

  @Override
  public final Iterator iterator() {
    byte mode = this.mode;
    Map map = this.map;
    switch (mode) {
      case 0:
        return new TreeMapIterator((OrderedTreeMap) map, (byte) 0);
      case 1:
        return new TreeMapIterator((OrderedTreeMap) map, (byte) 1);
      default:
        return new CompactArrayMapIterator((ArrayMap) map);
    }
  }

  @Override
  public final boolean remove(Object o) {
    byte mode = this.mode;
    TreeNode removeByEntryKey;
    boolean removed;
    Map map = this.map;
    switch (mode) {
      case 0:
        OrderedTreeMap treeMap = (OrderedTreeMap) map;
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry entry = (Map.Entry) o;
        Object key = entry.getKey();
        removeByEntryKey = null;
        if (key != null) {
          try {
            removeByEntryKey = treeMap.findNode(key, false);
          } catch (ClassCastException e) {
          }
        }
        TreeNode obj =
            removeByEntryKey != null && Objects.equals(removeByEntryKey.value, entry.getValue())
                ? removeByEntryKey
                : null;
        // A value mismatch leaves the map untouched and returns false, using the same test as
        // contains.
        if (obj == null) return false;
        treeMap.removeNode(obj, true);
        return true;
      case 1:
        OrderedTreeMap treeMap2 = (OrderedTreeMap) map;
        // Null keys and keys the tree cannot compare are treated as absent, so removing them
        // returns false rather than throwing.
        if (o == null) {
          removeByEntryKey = null;
        } else {
          try {
            removeByEntryKey = treeMap2.findNode(o, false);
          } catch (ClassCastException e2) {
            removeByEntryKey = null;
          }
        }
        if (removeByEntryKey != null) {
          treeMap2.removeNode(removeByEntryKey, true);
          removed = true;
        } else {
          removed = false;
        }
        return removed;
      default:
        return super.remove(o);
    }
  }

  @Override
  public final int size() {
    byte mode = this.mode;
    Map map = this.map;
    switch (mode) {
      case 0:
        // Both tree views read the map's own size field, so their size equals the number of
        // entries.
        return ((OrderedTreeMap) map).size;
      case 1:
        return ((OrderedTreeMap) map).size;
      default:
        return ((ArrayMap) map).size();
    }
  }
}
