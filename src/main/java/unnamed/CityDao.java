/*
 * Runs city_db writes for the city screens on the Room database it wraps.
 */
package unnamed;

import androidx.room.util.DBUtil;

import de.TELVORIO.HumanDesignOffline.CityDatabase_Impl;

/**
 * The DAO of city_db: its queries are CityQuery and ChartQuery kinds 17 and 18, its insert is
 * CityDaoTask, each run on database.
 */
public final class CityDao {
    public final CityDatabase_Impl database;

    public CityDao(CityDatabase_Impl database) {
        this.database = database;
    }

    /**
     * Runs write on city_db in a transaction; code is Room's conflict strategy of the write (3:
     * abort, as CityDaoTask's INSERT OR ABORT).
     */
    public final void submit(InitParams write, int code) {
        // False and true ask Room for a writable connection inside a transaction. The call blocks
        // the calling thread until write has run.
        DBUtil.performBlocking(this.database, false, true, write);
    }
}
