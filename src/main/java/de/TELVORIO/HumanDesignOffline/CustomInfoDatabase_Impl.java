/*
 * Supplies Room's hooks for a database whose invalidation tracker watches one table named
 * custom_db, with no shadow or view tables. It has no auto-migrations or migration specs, and
 * ChartUtils is declared as a required type converter with an empty list. Opening goes through an
 * OpenHelper bound to this instance, and initTracker starts invalidation tracking on the opened
 * connection.
 */
package de.TELVORIO.HumanDesignOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;

import unnamed.ChartUtils;
import unnamed.EmptyOpenDelegate;
import unnamed.OpenHelper;

public final class CustomInfoDatabase_Impl extends CustomInfoDatabase {
    public static final int DEFAULT_VERSION = 0;

    @Override
    public final EmptyOpenDelegate createOpenDelegate() {
        return new OpenHelper(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap(0);
        return new InvalidationTracker(this, map, new HashMap(0), "custom_db");
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        map.put(ChartUtils.class, Collections.EMPTY_LIST);
        return map;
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
