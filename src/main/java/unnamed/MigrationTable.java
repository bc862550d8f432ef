/*
 * Holder of migrations grouped by start version, with the outer map keeping insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Migrations by start version, each a TreeMap of end version to migration, as
 * ChartHelper.findMigrationPath walks them.
 */
public final class MigrationTable {
    public final LinkedHashMap migrations = new LinkedHashMap();
}
