/*
 * Inserts one CityRecord into city_db through a prepared statement that Room runs with an open
 * connection via CityDataQuery.invoke, normally reached through CityDao.submit. The statement is
 * prepared and closed within each call.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Kind 1 inserts a city into city_db; a city without an id gets the next free one.
 */
public final class CityDaoTask implements CityDataQuery {
    public final CityDao dao;
    public final CityRecord city;
    public final byte kind;

    public CityDaoTask(CityDao dao, CityRecord city, byte kind) {
        this.dao = dao;
        this.city = city;
        this.kind = kind;
    }

    @Override
    public final Object execute(Object connection) {
        // nullif(?, 0) stores an id of 0 as NULL, which lets the database choose the id. Any other
        // id is stored as given. With OR ABORT, a clash with an existing row makes step throw
        // instead of replacing the row.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("INSERT OR ABORT INTO `city_db` (`id`,`name`,`otherNames`,`country`,`state`,`latitude`,`longitude`,`timeZone`,`altitude`,`population`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)");
        try {
            CityRecord city = this.city;
            // A record that has never been stored still has id 0 here, so it gets a new id.
            statement.bindLong(1, city.id);
            String[] texts = {city.name, city.otherNames, city.country, city.state};
            for (int i = 0; i < texts.length; i++) {
                ChartWriteCallback.bindText(statement, 2 + i, texts[i]);
            }
            statement.bindDouble(6, city.latitude);
            statement.bindDouble(7, city.longitude);
            ChartWriteCallback.bindText(statement, 8, city.timeZone);
            // altitude is not set by CityRecord's constructor, so it is often null and is then
            // stored as NULL.
            ChartWriteCallback.bindText(statement, 9, city.altitude);
            statement.bindLong(10, city.population);
            statement.step();
            return null;
        } finally {
            // Closed even when step throws, so a failed insert does not leave the statement open.
            statement.close();
        }
    }
}
