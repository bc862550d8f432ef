/*
 * Comparator whose ordering depends on the kind, used to sort the app's lists.
 */
package unnamed;

import java.util.Comparator;

/**
 * Sort orders picked by kind: 0 channels by name, 3 numbers ascending, any other kind entries by
 * their text, ignoring case.
 */
public final class Comparator2 implements Comparator<Object> {
    public final byte kind;

    public Comparator2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects Channel objects, and "apple" sorts before "Banana".
                return String.CASE_INSENSITIVE_ORDER.compare(((Channel) first).name, ((Channel) second).name);
            case 3:
                // Kind 3 expects Integer values, and a null one makes the unboxing throw.
                return Integer.compare((Integer) first, (Integer) second);
            default:
                // Here null is compared as the text "null".
                return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(first), String.valueOf(second));
        }
    }
}
