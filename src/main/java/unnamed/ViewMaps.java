/*
 * One shared, static weak map that starts null and must be assigned before use.
 */
package unnamed;

import java.util.WeakHashMap;

/**
 * Per-view state kept beside the views (the core library's view registry), weakly keyed so that
 * views can be collected.
 */
public final class ViewMaps {
    public static WeakHashMap registry;
}
