/*
 * Backs a list with an array that doubles in size as it fills. get, set and remove check the index
 * against length, add allows the end position, and shifting keeps the elements contiguous.
 * modCount rises only on add and remove, so iterators and sub-lists notice structural changes but
 * not a set.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

/**
 * A growable list over an array (Kotlin's ListBuilder): the first length cells of array hold the
 * elements. Its iterators are ListCursors, which fail once the list changed behind them.
 */
public final class ArrayStore extends BaseList {
    /**
     * The initial capacity of 10 holds ten elements before the first growth.
     */
    public Object[] array = new Object[10];
    public int length;

    /**
     * Exposes AbstractList's protected counter to code outside the class hierarchy.
     */
    public static int getModCount(ArrayStore store) {
        return store.modCount;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, this.length);
        return this.array[index];
    }

    @Override
    public final int size() {
        return this.length;
    }

    /**
     * Replaces in place without touching modCount, so open iterators stay valid.
     */
    @Override
    public final Object set(int index, Object element) {
        checkIndex(index, this.length);
        Object old = this.array[index];
        this.array[index] = element;
        return old;
    }

    @Override
    public final void add(int index, Object element) {
        // index == length is allowed and appends at the end.
        if (index < 0 || index > this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        this.modCount++;
        if (this.length == this.array.length) {
            // Growth is 2n + 1, e.g. 10 cells become 21, so an empty zero-length array would still
            // grow.
            this.array = Arrays.copyOf(this.array, this.length * 2 + 1);
        }
        // Moves the tail one cell right to open the slot; it copies nothing when appending.
        System.arraycopy(this.array, index, this.array, index + 1, this.length - index);
        this.array[index] = element;
        this.length++;
    }

    @Override
    public final Object remove(int index) {
        checkIndex(index, this.length);
        return removeAtInternal(index);
    }

    /** Removes the element at index without a bounds check; returns it. */
    public final Object removeAtInternal(int index) {
        this.modCount++;
        Object old = this.array[index];
        // Shifts the tail one cell left, then clears the freed last cell so the array no longer
        // holds the removed reference.
        System.arraycopy(this.array, index + 1, this.array, index, this.length - index - 1);
        this.array[--this.length] = null;
        return old;
    }

    @Override
    public final ListIterator listIterator(int index) {
        // As with add, the end position is valid, giving a cursor placed after the last element.
        if (index < 0 || index > this.length) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + this.length);
        }
        return new ListCursor(this, index);
    }

    @Override
    public final java.util.List subList(int fromIndex, int toIndex) {
        return new SubList(this, fromIndex, toIndex);
    }

    /**
     * Shared by get, set and remove; unlike add's check, index == size is rejected here.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
