package unnamed;

/**
 * A fixed-size pool of reusable objects.
 */
public class ObjectPool {

    /** The number of objects currently held in the pool. */
    public int size;

    /** Storage for the pooled objects; its length is the pool's capacity. */
    public final Object[] pool;

    /**
     * Creates a pool with capacity 256.
     */
    public ObjectPool() {
        pool = new Object[256];
    }

    /**
     * Creates a pool.
     * @param maxSize The maximum capacity of the pool.
     */
    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            ChartHelpers.throwArgument("The max pool size must be > 0");
            // throw null raises a NullPointerException if the helper returns, so the pool is never
            // built with a non-positive size.
            throw null;
        }
        pool = new Object[maxSize];
    }

    /**
     * Removes an object from the pool and returns it.
     * @return An object from the pool or {@code null} if the pool is empty.
     */
    public Object acquire() {
        if (size > 0) {
            // Last in, first out: the most recently released object is handed out first.
            Object selected = pool[--size];
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            pool[size] = null;
            return selected;
        }
        return null;
    }

    /**
     * Puts the object back into the pool. If the pool is full, the object is dropped.
     * @param selected The object to return to the object pool.
     */
    public final void release(Object selected) {
        // Unlike tryRelease, this makes no duplicate check, and an object that does not fit is
        // silently dropped.
        if (size < pool.length) {
            pool[size++] = selected;
        }
    }

    /**
     * Puts the object back into the pool if there is room.
     * @param selected The object to return; must not be in the object pool already.
     * @return true if the object was inserted in the pool (rather than discarded), false if discarded.
     * @see #release(Object)
     */
    public boolean tryRelease(Object selected) {
        // Matching is by identity (==), not equals, with a linear scan over the filled slots.
        for (int i = 0 ; i < size; i++) {
            if (pool[i] == selected) {
                ChartHelpers.throwState("Already in the pool!");
                // This is reached only if throwState returns.
                return false;
            }
        }
        if (size < pool.length) {
            pool[size] = selected;
            size++;
            return true;
        }
        return false;
    }
}
