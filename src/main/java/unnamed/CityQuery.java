/*
 * Searches the city_db table for up to 50 cities matching a name, optionally narrowed by country
 * and state, and maps each row to a CityRecord. execute expects a SQLiteConnection. It prepares
 * the statement, binds the four constructor values to thirteen positional parameters, steps
 * through the rows and returns them as an ArrayList. Whether it succeeds or fails, the statement
 * is closed, and any exception reaches the caller unchanged through sneakyThrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class CityQuery implements CityDataQuery {
    public final String country;
    public final String name;
    public final String prefix;
    public final String state;

    public CityQuery(String str, String str2, String str3, String str4) {
        this.name = str;
        this.country = str2;
        this.state = str3;
        this.prefix = str4;
    }

    @Override
    public final Object execute(Object obj) {
        try {
            // A row passes when its name starts with the name value or otherNames contains it, and
            // when the country and state tests pass. Binding an empty string to a country or state
            // pair switches that test off, and state is matched by prefix. Rows rank 0 for an
            // exact name or an exact otherNames entry (with or without a space after the comma), 1
            // for a prefix match, and 2 otherwise. Ties then put rows whose country equals the
            // last parameter first, then larger population.
            SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM city_db WHERE     (name LIKE ? || '%' OR otherNames LIKE '%' || ? || '%') AND     (? = '' OR country = ?) AND     (? = '' OR state LIKE ? || '%') ORDER BY     CASE         WHEN name = ? THEN 0         WHEN (',' || otherNames || ',') LIKE '%,' || ? || ',%' THEN 0         WHEN (',' || otherNames || ',') LIKE '%, ' || ? || ',%' THEN 0         WHEN name LIKE ? || '%' THEN 1         WHEN (',' || otherNames) LIKE '%,' || ? || '%' THEN 1         WHEN (',' || otherNames) LIKE '%, ' || ? || '%' THEN 1         ELSE 2     END,     CASE WHEN country = ? THEN 0 ELSE 1 END,     population DESC LIMIT 50");
            // Parameters are positional, so each ? gets its own index even when the value repeats.
            // Name fills 1, 2 and 7 to 12, country fills 3 and 4, state fills 5 and 6, and prefix
            // fills 13. Reordering the SQL means renumbering these binds.
            String str = this.name;
            try {
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, str);
                }
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, str);
                }
                String str2 = this.country;
                // A null country differs from an empty one. Both ? = '' and country = ? yield
                // NULL, the OR is NULL, and no row passes. The same holds for state, and a null
                // name makes every LIKE NULL.
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, str2);
                }
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str2);
                }
                String str3 = this.state;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str3);
                }
                if (str3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, str3);
                }
                if (str == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, str);
                }
                if (str == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str);
                }
                if (str == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, str);
                }
                if (str == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, str);
                }
                if (str == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, str);
                }
                if (str == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, str);
                }
                String str4 = this.prefix;
                if (str4 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindText(13, str4);
                }
                // Columns are looked up by name once, before stepping. getColumnIndexOrThrow
                // throws if SELECT * stops returning one of them.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                int otherNamesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "otherNames");
                int countryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country");
                int stateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                int latitudeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                int longitudeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                int timeZoneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeZone");
                int altitudeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "altitude");
                int populationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "population");
                ArrayList arrayList = new ArrayList();
                while (statement.step()) {
                    String cityName = statement.isNull(nameColumn) ? null : statement.getText(nameColumn);
                    String otherNames = statement.isNull(otherNamesColumn) ? null : statement.getText(otherNamesColumn);
                    String cityCountry = statement.isNull(countryColumn) ? null : statement.getText(countryColumn);
                    String cityState = statement.isNull(stateColumn) ? null : statement.getText(stateColumn);
                    double latitude = statement.getDouble(latitudeColumn);
                    double longitude = statement.getDouble(longitudeColumn);
                    String timeZone = statement.isNull(timeZoneColumn) ? null : statement.getText(timeZoneColumn);
                    CityRecord cityRecord = new CityRecord(cityName, otherNames, cityCountry, cityState, timeZone, latitude, longitude, statement.getLong(populationColumn));
                    // id and altitude are not constructor arguments and are set afterwards. id is
                    // narrowed from the stored long to int.
                    cityRecord.id = (int) statement.getLong(idColumn);
                    cityRecord.altitude = statement.isNull(altitudeColumn) ? null : statement.getText(altitudeColumn);
                    arrayList.add(cityRecord);
                }
                return arrayList;
            } finally {
                // Runs on success and on exceptions alike, so the statement is released before the
                // list returns or the error propagates.
                statement.close();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from the statement without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown as is. The
        // method never returns; its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
