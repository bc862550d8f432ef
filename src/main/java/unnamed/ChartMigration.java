/*
 * A Room migration keyed by startVersion and endVersion, which Room uses to choose the step when
 * it opens an older database.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

/**
 * One step of chart_db's schema history (kinds 10 to 16 are the steps 1 to 2 up to 7 to 8). The
 * SQL of these steps is not part of the code: a migrate call changes nothing, and Room's check of
 * the migrated table against version 8 then reports what differs.
 */
public final class ChartMigration extends Migration {
    public final byte kind;

    public ChartMigration(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        // kind only labels the step; migrate does not read it.
        this.kind = kind;
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
    }
}
