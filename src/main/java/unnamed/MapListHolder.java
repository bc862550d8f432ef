/*
 * Pairs a map and a list in final fields; EMPTY shares the JDK's empty collections, so it needs no
 * allocation of its own.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MapListHolder {
    public final List list;
    public final Map map;
    public static final MapListHolder EMPTY = new MapListHolder(Collections.EMPTY_MAP, Collections.EMPTY_LIST);

    public MapListHolder(Map map, List list) {
        this.map = map;
        this.list = list;
    }
}
