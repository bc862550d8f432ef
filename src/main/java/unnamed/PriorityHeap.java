/*
 * Keeps HeapNode objects in an array-backed binary min-heap ordered by compareTo. The element
 * count lives in a volatile field read and written through Unsafe at a fixed offset. Each node's
 * index field and heap link are kept in step with its slot, so removeAt can use a node's stored
 * index.
 */
package unnamed;

import java.util.Arrays;

public abstract class PriorityHeap {

    // accessed only through Unsafe at sizeOffset
    private volatile int _size$volatile;
    /**
     * The offset is looked up once when the class loads; any failure is rethrown unchecked.
     */
    public static final long sizeOffset;

    static {
        try {
            sizeOffset = UnsafeAccess.unsafe.objectFieldOffset(PriorityHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public HeapNode[] heap;

    public final void add(HeapNode node) {
        node.setHeap(this);
        HeapNode[] heap = this.heap;
        // The array starts at four slots and doubles when full; for example, size 4 in a length-4
        // array grows to length 8.
        if (heap == null) {
            heap = new HeapNode[4];
            this.heap = heap;
        } else if (this.size() >= heap.length) {
            heap = Arrays.copyOf(heap, size() << 1);
            this.heap = heap;
        }

        // The new node goes into the first free slot and then rises toward the root.
        int i = this.size();
        UnsafeAccess.unsafe.putIntVolatile(this, sizeOffset, i + 1);
        heap[i] = node;
        node.index = i;
        this.siftUp(i);
    }

    public final int size() {
        return UnsafeAccess.unsafe.getIntVolatile(this, sizeOffset);
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] heap = this.heap;
        int size = this.size() - 1;
        UnsafeAccess.unsafe.putIntVolatile(this, sizeOffset, size);
        // When the removed slot was the last one, no reordering is needed; the slot is simply
        // cleared below.
        if (index < this.size()) {
            // move the last node into the freed slot, then restore heap order
            this.swap(index, this.size());
            // The parent of slot k is (k-1)/2 and its children are 2k+1 and 2k+2; for example,
            // slot 5 has parent 2.
            int parent = (index - 1) / 2;
            if (index > 0 && heap[index].compareTo(heap[parent]) < 0) {
                this.swap(index, parent);
                this.siftUp(parent);
            } else {
                // Sift down: swap with the smaller child until neither child is smaller.
                while (true) {
                    int left = (index << 1) + 1;
                    if (left >= this.size()) {
                        break;
                    }
                    HeapNode[] it = this.heap;
                    int right = left + 1;
                    int child;
                    if (right < this.size() && it[right].compareTo(it[left]) < 0) {
                        child = right;
                    } else {
                        child = left;
                    }

                    if (it[index].compareTo(it[child]) <= 0) {
                        break;
                    }

                    this.swap(index, child);
                    index = child;
                }
            }
        }

        // After the swap the removed node sits in the old last slot, just past the new size, where
        // it is unlinked and marked with index -1.
        HeapNode removed = heap[this.size()];
        removed.setHeap(null);
        removed.index = -1;
        heap[this.size()] = null;
        return removed;
    }


    public final void siftUp(int idx) {
        int i = idx;

        while(i > 0) {
            HeapNode[] heap = this.heap;
            int parent = (i - 1) / 2;
            Comparable pv = heap[parent];
            // Stops once the parent is no greater than the node, so equal keys are left in place.
            if (pv.compareTo(heap[i]) <= 0) {
                break;
            }

            this.swap(i, parent);
            i = parent;
        }

    }

    public final void swap(int i, int j) {
        HeapNode[] heap = this.heap;
        HeapNode first = heap[j];
        HeapNode second = heap[i];
        heap[i] = first;
        heap[j] = second;
        // Both nodes' index fields follow them to their new slots.
        first.index = i;
        second.index = j;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
