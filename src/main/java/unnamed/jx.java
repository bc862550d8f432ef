package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.HashMap;

/**
 * Room's InvalidationTracker as CustomInfoDatabase_Impl builds it.
 */
public final class jx extends InvalidationTracker {

    public jx(RoomDatabase database, HashMap shadowTablesMap, HashMap viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
