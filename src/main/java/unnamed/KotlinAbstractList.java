package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size is a() (Kotlin's AbstractList).
 */
public abstract class KotlinAbstractList extends AbstractList {
    public KotlinAbstractList(int unused) {
    }

    public abstract int a();

    @Override
    public final int size() {
        return a();
    }
}
