/*
 * The constructor chosen by database type decides whether writes are possible. The chart
 * constructor fetches the DAO once, while the city constructor leaves target null, so anything
 * that writes through target needs a chart database.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase;
import de.TELVORIO.HumanDesignOffline.CityDatabase;

/**
 * Where a view model reaches a database: database is the Room database its queries observe,
 * target the chart DAO that DatabaseRunnable writes and deletes through (null for city_db).
 */
public final class ChartRepository {
    public final BaseRoomDatabase database;
    public final DatabaseHolder target;

    public ChartRepository(ChartRoomDatabase database) {
        this.database = database;
        this.target = database.chartDao();
    }

    public ChartRepository(CityDatabase database) {
        this.database = database;
        this.target = null;
    }
}
