/*
 * Adapts Room's database base class to the names the generated code calls. Room's open delegate
 * comes from createOpenHelper. The tracker is given back typed as TrackerImpl. The open delegate
 * must call initTracker on each opened connection before invalidation tracking works.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Room's RoomDatabase under the names the generated _Impl classes use: createOpenHelper gives the
 * open delegate, getAutoMigrations takes a LinkedHashMap, and g() is the invalidation tracker.
 * The real RoomDatabase opens, creates, migrates and queries the database.
 */
public abstract class BaseRoomDatabase extends RoomDatabase {

    public abstract OpenDelegate createOpenHelper();

    public abstract List getAutoMigrations(LinkedHashMap autoMigrationSpecs);

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        // Room asks for its open delegate through this method, which hands over the generated
        // helper unchanged.
        return createOpenHelper();
    }

    /**
     * The tracker that createInvalidationTracker built.
     */
    @Override
    public final TrackerImpl getInvalidationTracker() {
        // The cast throws ClassCastException if createInvalidationTracker built anything other
        // than a TrackerImpl.
        return (TrackerImpl) super.getInvalidationTracker();
    }

    /**
     * Called by the open delegate once the connection is open, as Room's generated onOpen does.
     */
    public final void initTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        // Clears exactly the tables the tracker knows by name.
        performClear(false, getInvalidationTracker().tableNames);
    }
}
