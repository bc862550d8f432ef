/*
 * Builds one city database lazily from a prepackaged asset file and returns that same instance to
 * every caller; cityDao gives access to its DAO.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Context;

import unnamed.BaseRoomDatabase;
import unnamed.ChartHelper;
import unnamed.CityDao;
import unnamed.DatabaseBuilder;

public abstract class CityDatabase extends BaseRoomDatabase {
    public abstract CityDao cityDao();

    public static volatile CityDatabase INSTANCE;

    /**
     * The method is already synchronized on the class, and the inner block takes the same class
     * monitor again, which Java allows because monitors are reentrant.
     */
    public static synchronized CityDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CityDatabase.class) {
                if (INSTANCE == null) {
                    DatabaseBuilder builder = ChartHelper.buildDatabase(
                                    context.getApplicationContext(),
                                    CityDatabase.class,
                                    "city_db"
                            );
                    // vorbefüllte Datenbankdatei, bei fehlender Migration neu aufbauen
                    builder.assetFilePath = "city_db.db";
                    builder.requireMigration = false;
                    builder.allowDestructiveMigrationOnDowngrade = true;
                    builder.dropAllTablesOnFallback = false;
                    // INSTANCE is volatile and written only under the lock, so later callers skip
                    // building.
                    INSTANCE = (CityDatabase) builder.build();
                }
            }
        }
        return INSTANCE;
    }
}
