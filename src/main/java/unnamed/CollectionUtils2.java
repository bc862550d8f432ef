/*
 * Drains a Kotlin Sequence into a List and picks the smallest fitting form: the shared empty list
 * for no elements, a one-element list for one, and a growing ArrayList for more.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public abstract class CollectionUtils2 extends AbstractBase {
    public static List toList(final Sequence elementSource) {
        final Iterator iterator = elementSource.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        final Object next = iterator.next();
        // A second hasNext picks the form: a sequence of just 1 gives listOf(1), while 1,2,3 gives
        // an ArrayList of three.
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(next);
        }
        final ArrayList list = new ArrayList();
        list.add(next);
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
