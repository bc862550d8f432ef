/*
 * Provides one process-wide chart database, built lazily from the application context with a
 * shared callback and seven migrations that step the schema from version 1 to 8. A fixed pool of
 * four threads is exposed for database work, and chartDao returns the DAO.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseRoomDatabase;
import unnamed.ChartHelper;
import unnamed.ChartMigration;
import unnamed.DatabaseBuilder;
import unnamed.DatabaseCallback;
import unnamed.DatabaseHolder;

public abstract class ChartRoomDatabase extends BaseRoomDatabase {
    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built database; it is
     * written only inside the class lock.
     */
    public static volatile ChartRoomDatabase INSTANCE;

    /**
     * Shared by all callers; tasks beyond four running ones wait in the pool's queue.
     */
    public static final ExecutorService DATABASE_EXECUTOR = Executors.newFixedThreadPool(4);

    public static final DatabaseCallback callback = new DatabaseCallback();

    // Schemamigrationen von Version 1 bis 8
    public static final ChartMigration MIGRATION_1_2 = new ChartMigration(1, 2, (byte) 10);

    public static final ChartMigration MIGRATION_2_3 = new ChartMigration(2, 3, (byte) 11);

    public static final ChartMigration MIGRATION_3_4 = new ChartMigration(3, 4, (byte) 12);

    public static final ChartMigration MIGRATION_4_5 = new ChartMigration(4, 5, (byte) 13);

    public static final ChartMigration MIGRATION_5_6 = new ChartMigration(5, 6, (byte) 14);

    public static final ChartMigration MIGRATION_6_7 = new ChartMigration(6, 7, (byte) 15);

    public static final ChartMigration MIGRATION_7_8 = new ChartMigration(7, 8, (byte) 16);

    // DAOs
    public abstract DatabaseHolder chartDao();

    /**
     * Double-checked locking: the unlocked check skips the lock once the database exists, and the
     * second check stops two threads that both saw null from building it twice.
     */
    public static ChartRoomDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (ChartRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Datenbank neu erzeugen, wenn noch nicht vorhanden
                    DatabaseBuilder builder = ChartHelper.buildDatabase(context.getApplicationContext(), ChartRoomDatabase.class, "chart_db");
                    builder.callbacks.add(callback);
                    // Each migration advances exactly one version, so a database at version 3 runs
                    // 3→4 through 7→8 in sequence; the chain needs every step.
                    builder.addMigrations(MIGRATION_1_2);
                    builder.addMigrations(MIGRATION_2_3);
                    builder.addMigrations(MIGRATION_3_4);
                    builder.addMigrations(MIGRATION_4_5);
                    builder.addMigrations(MIGRATION_5_6);
                    builder.addMigrations(MIGRATION_6_7);
                    builder.addMigrations(MIGRATION_7_8);
                    INSTANCE = (ChartRoomDatabase) builder.build();
                }
            }
        }

        return INSTANCE;
    }

}
