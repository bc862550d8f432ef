/*
 * Sends size() to the abstract getSize(); the constructor's int is ignored.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A read-only list whose size is getSize() (Kotlin's AbstractList).
 */
public abstract class KotlinAbstractList extends AbstractList {
    public KotlinAbstractList(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        // final, so subclasses supply getSize and cannot override size.
        return getSize();
    }
}
