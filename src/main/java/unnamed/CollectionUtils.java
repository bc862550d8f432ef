/*
 * Static helpers that turn varargs into a list, either fixed-size or freely growable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class CollectionUtils extends StringUtils {
    /**
     * Empty input returns the shared EmptyList.INSTANCE, not a new list.
     */
    public static List asListOf(Object... objArr) {
        if (objArr.length > 0) {
            // Arrays.asList wraps the array itself, so the result cannot grow and writes to it
            // change the caller's array.
            List asList = Arrays.asList(objArr);
            asList.getClass();
            return asList;
        }
        return EmptyList.INSTANCE;
    }

    public static ArrayList asArrayList(Object... objArr) {
        if (objArr.length == 0) {
            return new ArrayList();
        }
        // Copies into a new ArrayList, so the result is independent of the array and can be
        // resized.
        return new ArrayList(Arrays.asList(objArr));
    }
}
