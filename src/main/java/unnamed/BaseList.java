package unnamed;

import java.util.AbstractList;

/**
 * Base of the growable lists ArrayStore and SubList (Kotlin's AbstractMutableList); modCount
 * counts structural changes.
 */
public abstract class BaseList extends AbstractList {
}
