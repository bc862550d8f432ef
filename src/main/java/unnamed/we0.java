package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's RoomDatabase under the short names CustomInfoDatabase_Impl overrides: e() the open
 * delegate, d() the invalidation tracker, k() the auto-migration specs, f() the auto migrations
 * and m() the type converters. The real RoomDatabase does the work.
 */
public abstract class we0 extends RoomDatabase {

    public abstract EmptyOpenDelegate e();

    public abstract jx d();

    public abstract Set k();

    public abstract List f(LinkedHashMap autoMigrationSpecs);

    public abstract Map m();

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return e();
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return k();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        return m();
    }

    /**
     * Called by the open delegate once the connection is open, as Room's generated onOpen does.
     */
    public final void initTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        performClear(false);
    }
}
