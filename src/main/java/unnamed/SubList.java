/*
 * Shows a range of an ArrayStore as a list of its own. Reads use a cached reference to root's
 * array at offset. Writes go through root, and then sync takes over root's array and change count.
 * Every access first compares the saved count with root's, so a change to root made other than
 * through this window makes the next access throw ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

/**
 * The window of root from offset on, length elements long (Kotlin's ListBuilder sub-list).
 * Changes go through to root; a change of root made past the window makes it fail.
 */
public final class SubList extends BaseList {
    public final ArrayStore root;
    public final int offset;
    /**
     * Refreshed by sync after every add or remove made through this window.
     */
    public Object[] array;
    public int length;

    public SubList(ArrayStore root, int fromIndex, int toIndex) {
        if (fromIndex < 0 || toIndex > root.length || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + root.length);
        }
        this.root = root;
        this.offset = fromIndex;
        this.length = toIndex - fromIndex;
        this.array = root.array;
        // Starting from root's count keeps the window valid until root changes.
        this.modCount = ArrayStore.getModCount(root);
    }

    public static int getModCount(SubList list) {
        return list.modCount;
    }

    private void checkModCount() {
        if (ArrayStore.getModCount(this.root) != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    /** Takes over the root's array and change count after a change made through this window. */
    private void sync() {
        this.array = this.root.array;
        this.modCount = ArrayStore.getModCount(this.root);
    }

    @Override
    public final Object get(int index) {
        checkModCount();
        ArrayStore.checkIndex(index, this.length);
        return this.array[this.offset + index];
    }

    @Override
    public final int size() {
        checkModCount();
        return this.length;
    }

    @Override
    public final Object set(int index, Object element) {
        checkModCount();
        ArrayStore.checkIndex(index, this.length);
        return this.root.set(this.offset + index, element);
    }

    @Override
    public final void add(int index, Object element) {
        checkModCount();
        // index may equal length, which appends at the window's end; e.g. in a window of 3 at
        // offset 2, the append goes to root index 5.
        if (index < 0 || index > this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        this.root.add(this.offset + index, element);
        // length grows before sync, so later checks use both the new size and root's new count.
        this.length++;
        sync();
    }

    @Override
    public final Object remove(int index) {
        checkModCount();
        ArrayStore.checkIndex(index, this.length);
        return removeAtInternal(index);
    }

    /**
     * Makes no index or change-count check of its own; remove does both before calling it.
     */
    public final Object removeAtInternal(int index) {
        Object old = this.root.removeAtInternal(this.offset + index);
        this.length--;
        sync();
        return old;
    }

    @Override
    public final ListIterator listIterator(int index) {
        checkModCount();
        if (index < 0 || index > this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        // Index equal to length is allowed and gives a cursor positioned at the end of the window.
        return new ListCursor(this, index);
    }
}
