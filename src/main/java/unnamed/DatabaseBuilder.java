/*
 * A mutable settings collector: the fields and addMigrations may be changed in any order. build
 * replays them onto a fresh RoomDatabase.Builder on every call, so later changes affect only later
 * builds.
 */
package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.ArrayList;

/**
 * Collects the settings of a Room database (callbacks, migrations, a prepackaged asset and the
 * fallback rules) and hands them on to Room's own builder in build().
 */
public final class DatabaseBuilder {
    public final Context context;
    public final Class klass;
    public final String name;
    public final ArrayList<RoomDatabase.Callback> callbacks = new ArrayList<>();
    public final ArrayList<Migration> migrations = new ArrayList<>();
    /**
     * Asset copied as the database file when none exists yet.
     */
    public String assetFilePath;
    /**
     * false lets a version change without a migration path recreate the database.
     */
    public boolean requireMigration = true;
    public boolean allowDestructiveMigrationOnDowngrade;
    public boolean dropAllTablesOnFallback;

    public DatabaseBuilder(Context context, Class klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    /**
     * Migrations are appended in argument order and duplicates are kept; a call with no arguments
     * adds nothing.
     */
    public final void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            this.migrations.add(migration);
        }
    }

    public final Object build() {
        RoomDatabase.Builder builder = new RoomDatabase.Builder(this.context, this.klass, this.name);
        for (RoomDatabase.Callback callback : this.callbacks) {
            builder.addCallback(callback);
        }
        // All collected migrations go in one call; an empty list passes an empty array.
        builder.addMigrations(this.migrations.toArray(new Migration[0]));
        if (this.assetFilePath != null) {
            builder.createFromAsset(this.assetFilePath);
        }
        // requireMigration false takes precedence: the full destructive fallback is chosen and the
        // downgrade-only flag is then ignored.
        if (!this.requireMigration) {
            builder.fallbackToDestructiveMigration(this.dropAllTablesOnFallback);
        } else if (this.allowDestructiveMigrationOnDowngrade) {
            // With migrations required, this flag limits recreation to version downgrades.
            // dropAllTablesOnFallback is passed to whichever fallback is chosen.
            builder.fallbackToDestructiveMigrationOnDowngrade(this.dropAllTablesOnFallback);
        }
        // The database is returned as Object, and callers cast it to the class given as klass.
        return builder.build();
    }
}
