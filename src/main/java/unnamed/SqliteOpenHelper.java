/*
 * Declares the switch for write-ahead logging on one database helper; closing the helper comes
 * from Closeable.
 */
package unnamed;

import java.io.Closeable;

/**
 * An open helper of one database file: write-ahead logging can be switched, and closing it closes
 * the database.
 */
public interface SqliteOpenHelper extends Closeable {

    void setWriteAheadLoggingEnabled(boolean enabled);
}
