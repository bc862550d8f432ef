/*
 * An int-keyed map kept as parallel keys and values arrays, with a separate size count. This class
 * only builds, clones and prints it; other code fills the arrays and sets size, and toString reads
 * only the first size entries.
 */
package unnamed;

public final class SparseArrayCompat implements Cloneable {
    public int[] keys;
    public Object[] values;
    public int size;
    public SparseArrayCompat() {
        // smallest (1 << bits) - 12 that holds 40 bytes, i.e. room for 10 ints
        int bits = 4;
        int byteSize;
        while (true) {
            byteSize = 40;
            if (bits >= 32) {
                break;
            }
            byteSize = (1 << bits) - 12;
            if (40 <= byteSize) {
                break;
            }
            bits++;
        }
        // The loop stops at bits 6, where 64 - 12 = 52 bytes, so capacity is 52 / 4 = 13 slots in
        // each array.
        int capacity = byteSize / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    public Object valueAt(int i) {
        Object[] arrayOfObject = this.values;
        // The bound is the array length, not size, so an index between size and the length returns
        // whatever that slot holds instead of throwing.
        if (i >= arrayOfObject.length)
            throw new ArrayIndexOutOfBoundsException();
        return arrayOfObject[i];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object object = super.clone();
        object.getClass();
        SparseArrayCompat SparseArrayCompatC = (SparseArrayCompat) object;
        int[] arrayOfInt = this.keys;
        // super.clone copies only the array references, so both arrays are cloned to give the copy
        // its own arrays; the value objects themselves stay shared.
        SparseArrayCompatC.keys = arrayOfInt.clone();
        Object[] arrayOfObject = this.values;
        SparseArrayCompatC.values = arrayOfObject.clone();
        return SparseArrayCompatC;
    }

    @Override
    public final String toString() {
        if (this.size <= 0)
            return "{}";
        // 28 characters per entry is only an initial capacity; the builder grows as needed.
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        int i = 0;
        while (true) {
            int j = this.size;
            if (i < j) {
                if (i > 0)
                    stringBuilder.append(", ");
                j = this.keys[i];
                stringBuilder.append(j);
                stringBuilder.append('=');
                Object object = valueAt(i);
                // A map that contains itself prints a marker instead of recursing into its own
                // toString.
                if (object == this) {
                    stringBuilder.append("(this Map)");
                } else {
                    stringBuilder.append(object);
                }
                i++;
                continue;
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
