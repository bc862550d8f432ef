/*
 * A Room InvalidationTracker that also keeps the database and table names it was built with, and
 * makes refreshing LiveData through RefreshTracker.
 */
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's InvalidationTracker as the generated _Impl classes build it. createLiveData(tables, query)
 * gives observable query results that are computed again whenever one of the tables changes.
 */
public final class TrackerImpl extends InvalidationTracker {
    public final String[] tableNames;
    public final RoomDatabase database;

    public TrackerImpl(RoomDatabase database, HashMap<String, String> shadowTablesMap, HashMap<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        this.database = database;
        // The same varargs array goes to the superclass and is kept here.
        this.tableNames = tableNames;
    }

    /**
     * The result of query over tables, as LiveData that is refreshed on every change of them.
     */
    public final RefreshTracker createLiveData(String[] tables, CityDataQuery query) {
        // Every call makes a new RefreshTracker; callers that want a shared one must keep it.
        return new RefreshTracker(this, tables, query);
    }
}
