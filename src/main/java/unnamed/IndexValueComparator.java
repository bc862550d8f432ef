/*
 * Comparator that orders indices by the values they point to, largest first; an index outside the
 * array throws.
 */
package unnamed;

import java.util.Comparator;

public final class IndexValueComparator implements Comparator<Integer> {
    public final int[] values;

    public IndexValueComparator(int[] values) {
        this.values = values;
    }

    @Override
    public final int compare(Integer o1, Integer o2) {
        return Integer.compare(values[o2], values[o1]);
    }
}
