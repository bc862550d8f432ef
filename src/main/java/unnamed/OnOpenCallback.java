/*
 * Room callback that forwards every open of the database to one handler, not only the first
 * creation.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A database callback that hands the database to onOpen each time it is opened (Room's
 * InstallOnOpenCallback).
 */
public final class OnOpenCallback extends RoomDatabase.Callback {
    public final ModeDispatcher onOpen;

    public OnOpenCallback(ModeDispatcher onOpen) {
        this.onOpen = onOpen;
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The handler receives the SupportSQLiteDatabase on each open.
        this.onOpen.apply(db);
    }
}
