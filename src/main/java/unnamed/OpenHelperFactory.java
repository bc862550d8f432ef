/*
 * Single-method factory that turns an OpenHelperConfig into a SqliteOpenHelper.
 */
package unnamed;

/**
 * Creates the open helper of a database from its configuration (SQLite's open helper factory).
 */
public interface OpenHelperFactory {

    SqliteOpenHelper create(OpenHelperConfig config);
}
