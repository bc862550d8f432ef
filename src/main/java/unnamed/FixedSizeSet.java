/*
 * Abstract set whose size() is final and always returns the subclass's computeSize(), so
 * subclasses supply the count there; the int constructor ignores its argument.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class FixedSizeSet<ELEMENT> extends AbstractSet<ELEMENT> implements Set<ELEMENT>, CollectionMarker {
    public FixedSizeSet() {
    }

    public FixedSizeSet(int i) {
    }

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
