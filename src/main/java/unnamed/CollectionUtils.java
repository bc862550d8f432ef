package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CollectionUtils extends StringUtils {
    /**
     * Empty input returns the shared qo.g, not a new list.
     */
    public static List asListOf(Object... objArr) {
        if (objArr.length > 0) {
            List asList = Arrays.asList(objArr);
            asList.getClass();
            return asList;
        }
        return qo.g;
    }

    /**
     * Always returns a new, mutable ArrayList.
     */
    public static ArrayList asArrayList(Object... objArr) {
        if (objArr.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new d6(objArr, true));
    }
}
