/*
 * Builds both tables from one description: each column spec, a name, a space, a type and an
 * optional NOT NULL, feeds both the CREATE TABLE text built by columnList and the expected
 * TableInfo built in onValidateSchema, so the two stay consistent. The constructor picks the
 * table, spec array and version, and Room then calls the create, drop, migrate, open and validate
 * hooks on it.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase_Impl;
import de.TELVORIO.HumanDesignOffline.CityDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open delegate of chart_db (version 8) and of city_db (version 1): each has one table, whose
 * columns are listed below as "name TYPE" with NOT NULL where the column may not be empty. Room
 * creates the table on a fresh install, checks a copied or migrated one against it, and records
 * the identity hash.
 */
public final class DefaultOpenDelegate extends OpenDelegate {
    /**
     * Order matters: the first entry becomes the primary key in both the CREATE statement and
     * validation. Every entry must contain a space, because columnList splits name from type at
     * the first one.
     */
    public static final String[] CHART_COLUMNS = {
            "name TEXT NOT NULL", "julDay REAL NOT NULL", "gender TEXT", "group TEXT", "group1 TEXT", "group2 TEXT",
            "group3 TEXT", "designJulDay REAL NOT NULL", "year INTEGER NOT NULL", "designYear INTEGER NOT NULL",
            "month INTEGER NOT NULL", "designMonth INTEGER NOT NULL", "day INTEGER NOT NULL",
            "designDay INTEGER NOT NULL", "hour INTEGER NOT NULL", "designHour INTEGER NOT NULL",
            "minute INTEGER NOT NULL", "designMinute INTEGER NOT NULL", "timeZone TEXT", "type TEXT",
            "authority TEXT", "definedCenters TEXT", "main INTEGER NOT NULL", "profile TEXT", "channels TEXT",
            "undefinedCenters TEXT", "completelyUndefinedCenters TEXT", "gates TEXT", "definition TEXT",
            "incarnationCross TEXT", "cityOfBirth TEXT", "latitude REAL NOT NULL", "longitude REAL NOT NULL",
            "altitude REAL NOT NULL", "variables TEXT", "determination TEXT", "motivation TEXT", "environment TEXT",
            "perspective TEXT", "sun INTEGER NOT NULL", "earth INTEGER NOT NULL", "moon INTEGER NOT NULL",
            "north INTEGER NOT NULL", "south INTEGER NOT NULL", "mercury INTEGER NOT NULL", "venus INTEGER NOT NULL",
            "mars INTEGER NOT NULL", "jupiter INTEGER NOT NULL", "saturn INTEGER NOT NULL", "uranus INTEGER NOT NULL",
            "neptun INTEGER NOT NULL", "pluto INTEGER NOT NULL", "sunD INTEGER NOT NULL", "earthD INTEGER NOT NULL",
            "moonD INTEGER NOT NULL", "northD INTEGER NOT NULL", "southD INTEGER NOT NULL",
            "mercuryD INTEGER NOT NULL", "venusD INTEGER NOT NULL", "marsD INTEGER NOT NULL",
            "jupiterD INTEGER NOT NULL", "saturnD INTEGER NOT NULL", "uranusD INTEGER NOT NULL",
            "neptunD INTEGER NOT NULL", "plutoD INTEGER NOT NULL", "exactTime INTEGER NOT NULL"};

    /**
     * The id entry is matched by exact text in the city constructor; spelling it differently would
     * leave the primary-key clause out of the CREATE statement.
     */
    public static final String[] CITY_COLUMNS = {
            "id INTEGER NOT NULL", "name TEXT", "otherNames TEXT", "country TEXT", "state TEXT",
            "latitude REAL NOT NULL", "longitude REAL NOT NULL", "timeZone TEXT", "altitude TEXT",
            "population INTEGER NOT NULL"};

    public final BaseRoomDatabase database;
    public final String table;
    public final String[] columns;
    /**
     * The CREATE TABLE statement; the first column is the primary key.
     */
    public final String createSql;

    public DefaultOpenDelegate(ChartRoomDatabase_Impl database) {
        super(8, "chart_db-8", "");
        this.database = database;
        this.table = "chart_db";
        this.columns = CHART_COLUMNS;
        // Example: the first two specs give `name` TEXT NOT NULL, `julDay` REAL NOT NULL, and the
        // statement ends with the primary key on name.
        this.createSql = "CREATE TABLE IF NOT EXISTS `chart_db` (" + columnList() + ", PRIMARY KEY(`name`))";
    }

    public DefaultOpenDelegate(CityDatabase_Impl database) {
        super(1, "city_db-1", "");
        this.database = database;
        this.table = "city_db";
        this.columns = CITY_COLUMNS;
        // The id of a city added by the user is given by SQLite.
        this.createSql = "CREATE TABLE IF NOT EXISTS `city_db` (" + columnList().replace("`id` INTEGER NOT NULL", "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL") + ")";
    }

    private String columnList() {
        StringBuilder sb = new StringBuilder();
        for (String column : this.columns) {
            // Only the first space separates name from type, so NOT NULL stays in the suffix. A
            // spec with no space gives -1, and append then throws.
            int space = column.indexOf(' ');
            // Backticks quote each name, so a column called group, an SQL keyword, is accepted;
            // the suffix keeps its leading space.
            sb.append(sb.length() == 0 ? "`" : ", `").append(column, 0, space).append('`').append(column.substring(space));
        }
        return sb.toString();
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, this.createSql);
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // Drops only the one table this delegate owns; IF EXISTS lets it succeed on a database
        // without that table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + this.table + "`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Each open hands the connection to the owning database's initTracker.
        this.database.initTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Room's helper removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Compares the table found in the database with the columns above: names, types, NOT NULL and
     * the primary key (the first column).
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>();
        for (int i = 0; i < this.columns.length; i++) {
            // The spec is split on single spaces: "name TEXT NOT NULL" gives name, TEXT, NOT,
            // NULL, so more than two parts means NOT NULL.
            String[] parts = this.columns[i].split(" ");
            // primaryKeyPosition is 1 for the first column and 0 for the others, matching the
            // CREATE statement; every default value is null.
            expectedColumns.put(parts[0], new TableInfo.Column(parts[0], parts[1], parts.length > 2, i == 0 ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // The expected foreign keys and indices are empty sets.
        TableInfo expected = new TableInfo(this.table, expectedColumns, new HashSet<>(), new HashSet<>());
        // Reads the actual columns of the table from the open connection for comparison.
        TableInfo found = TableInfo.read(connection, this.table);
        if (!expected.equals(found)) {
            // On a mismatch the message holds both descriptions, so the differing column can be
            // seen.
            return new RoomOpenDelegate.ValidationResult(false, this.table + "(" + this.table + ").\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
