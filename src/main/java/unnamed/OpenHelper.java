/*
 * Open delegate bound to one database instance; on each open it passes the connection to that
 * database's tracker setup.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import de.TELVORIO.HumanDesignOffline.CustomInfoDatabase_Impl;

/**
 * The open delegate of custom_db (version 1). The code declares no table for it, so the database
 * opens empty.
 */
public final class OpenHelper extends EmptyOpenDelegate {
    public final CustomInfoDatabase_Impl database;

    public OpenHelper(CustomInfoDatabase_Impl database) {
        // Schema version 1 with identity hash "custom_db-1", which Room checks against the hash
        // recorded in the stored database.
        super(1, "custom_db-1", "");
        this.database = database;
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        this.database.initTracker(connection);
    }
}
