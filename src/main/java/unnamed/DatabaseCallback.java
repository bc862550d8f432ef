package unnamed;

import androidx.room.RoomDatabase;

/**
 * The callback ChartRoomDatabase registers before building; it keeps Room's default behaviour on
 * create and open.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
}
