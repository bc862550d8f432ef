/*
 * List iterator over one of two backing lists, with the type picked by the constructor: kind 0
 * wraps a SubList and kind 1 wraps an ArrayStore. For a SubList, indices are relative and element
 * reads add the sublist's offset into its array. `cursor` is the index the next call to `next`
 * returns, and `lastRet` is the index last returned by `next` or `previous`, or -1. Each `next`,
 * `previous`, `add`, `remove` and `set` first compares the saved modification count with the
 * backing's current one and throws on a mismatch. The iterator's own `add` and `remove` refresh
 * the saved count so later calls pass the check.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListCursor implements ListIterator, IndexedIterator {
    public final byte kind;
    public final BaseList backing;
    /**
     * The position sits between elements: `next` reads at cursor and `previous` reads at cursor -
     * 1.
     */
    public int cursor;
    /**
     * -1 means there is no element to replace or remove. It is set at construction and after every
     * `add` and `remove`.
     */
    public int lastRet;
    public int expectedModCount;

    public ListCursor(SubList backing, int cursor) {
        this.kind = 0;
        this.backing = backing;
        this.cursor = cursor;
        this.lastRet = -1;
        this.expectedModCount = SubList.getModCount(backing);
    }

    public ListCursor(ArrayStore backing, int cursor) {
        this.kind = 1;
        this.backing = backing;
        this.cursor = cursor;
        this.lastRet = -1;
        this.expectedModCount = ArrayStore.getModCount(backing);
    }

    @Override
    public final void add(Object obj) {
        switch (kind) {
            default: {
                this.checkListMod();
                ArrayStore store = (ArrayStore) this.backing;
                // The element is inserted at the cursor and the cursor then steps past it. A
                // following `next` returns the element after the inserted one, while `previous`
                // would return the inserted one.
                store.add(this.cursor++, obj);
                // Resetting lastRet prevents `set` or `remove` from acting on an index that
                // shifted because of the insert.
                this.lastRet = -1;
                this.expectedModCount = ArrayStore.getModCount(store);
                return;
            }
            case 0: {
                this.checkSubListMod();
                SubList subList = (SubList) this.backing;
                subList.add(this.cursor++, obj);
                this.lastRet = -1;
                this.expectedModCount = SubList.getModCount(subList);
            }
        }
    }

    public final void checkListMod() {
        if (ArrayStore.getModCount((ArrayStore) this.backing) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    // a sublist is checked against the modification count of its root list
    public final void checkSubListMod() {
        // A SubList is checked against its root list's count, so changes made through the root or
        // through another view of it are also detected.
        if (ArrayStore.getModCount(((SubList) this.backing).root) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            default:
                // hasNext does no modification check and compares against the logical length, not
                // the array's capacity.
                return this.cursor < ((ArrayStore) this.backing).length;
            case 0:
                return this.cursor < ((SubList) this.backing).length;
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (kind) {
            default:
                return this.cursor > 0;
            case 0:
                return this.cursor > 0;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            default: {
                this.checkListMod();
                int index = this.cursor;
                ArrayStore store = (ArrayStore) this.backing;
                // The bound is the logical length, because the array may hold unused slots beyond
                // it.
                if (index >= store.length) {
                    throw new NoSuchElementException();
                }
                Object[] array = store.array;
                this.cursor = index + 1;
                this.lastRet = index;
                return array[index];
            }
            case 0: {
                this.checkSubListMod();
                int index = this.cursor;
                SubList subList = (SubList) this.backing;
                if (index >= subList.length) {
                    throw new NoSuchElementException();
                }
                Object[] array = subList.array;
                this.cursor = index + 1;
                this.lastRet = index;
                // The sublist index is shifted by the offset; with offset 3, index 2 reads
                // array[5].
                return array[subList.offset + index];
            }
        }
    }

    @Override
    public final int nextIndex() {
        switch (kind) {
            default:
                return this.cursor;
            case 0:
                return this.cursor;
        }
    }

    @Override
    public final Object previous() {
        switch (kind) {
            default: {
                this.checkListMod();
                int current = this.cursor;
                // At the start position there is no previous element, so the call throws instead
                // of reading index -1.
                if (current <= 0) {
                    throw new NoSuchElementException();
                }
                int index = current - 1;
                this.cursor = index;
                this.lastRet = index;
                return ((ArrayStore) this.backing).array[index];
            }
            case 0: {
                this.checkSubListMod();
                int current = this.cursor;
                if (current <= 0) {
                    throw new NoSuchElementException();
                }
                int index = current - 1;
                this.cursor = index;
                this.lastRet = index;
                SubList subList = (SubList) this.backing;
                return subList.array[subList.offset + index];
            }
        }
    }

    @Override
    public final int previousIndex() {
        switch (kind) {
            default:
                return this.cursor - 1;
            case 0:
                return this.cursor - 1;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            default: {
                ArrayStore store = (ArrayStore) this.backing;
                this.checkListMod();
                int index = this.lastRet;
                if (index != -1) {
                    // After `next` returned index 4 the cursor is 5. Removing index 4 shifts later
                    // elements left, so the cursor moves back to 4 to point at the element that
                    // followed. After `previous`, lastRet already equals the cursor.
                    store.removeAtInternal(index);
                    this.cursor = this.lastRet;
                    this.lastRet = -1;
                    this.expectedModCount = ArrayStore.getModCount(store);
                } else {
                    // A `remove` with no prior `next` or `previous`, or a second `remove` in a
                    // row, is routed to ChartHelpers.throwState.
                    ChartHelpers.throwState("Call next() or previous() before removing element from the iterator.");
                }
                break;
            }
            case 0: {
                SubList subList = (SubList) this.backing;
                this.checkSubListMod();
                int index = this.lastRet;
                if (index != -1) {
                    subList.removeAtInternal(index);
                    this.cursor = this.lastRet;
                    this.lastRet = -1;
                    this.expectedModCount = SubList.getModCount(subList);
                } else {
                    ChartHelpers.throwState("Call next() or previous() before removing element from the iterator.");
                }
            }
        }
    }

    @Override
    public final void set(Object obj) {
        switch (kind) {
            default: {
                this.checkListMod();
                int index = this.lastRet;
                // `set` leaves lastRet and the saved count unchanged, so it can be called
                // repeatedly after a single `next` or `previous`.
                if (index != -1) {
                    ((ArrayStore) this.backing).set(index, obj);
                } else {
                    ChartHelpers.throwState("Call next() or previous() before replacing element from the iterator.");
                }
                break;
            }
            case 0: {
                this.checkSubListMod();
                int index = this.lastRet;
                if (index != -1) {
                    ((SubList) this.backing).set(index, obj);
                } else {
                    ChartHelpers.throwState("Call next() or previous() before replacing element from the iterator.");
                }
            }
        }
    }
}
