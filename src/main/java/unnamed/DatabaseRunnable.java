/*
 * Runs one blocking Room operation on the chart database held by the repository's target. Mode 0
 * runs a ChartQuery for the entry's label, and any other mode runs a ChartWriteCallback with the
 * entry.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase_Impl;

public final class DatabaseRunnable implements java.lang.Runnable {
    public final unnamed.ChartData entry;
    public final unnamed.ChartRepository holder;
    public final byte mode;

    public DatabaseRunnable(unnamed.ChartRepository toolbarActionBar, unnamed.ChartData chartData, byte mode2) {
        this.mode = mode2;
        this.holder = toolbarActionBar;
        this.entry = chartData;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The repository's target must be a DatabaseHolder whose database is a
                // ChartRoomDatabase_Impl, or the casts throw ClassCastException.
                unnamed.DatabaseHolder databaseHolder = (unnamed.DatabaseHolder) this.holder.target;
                // performBlocking runs on the calling thread and returns only after the block
                // finishes.
                androidx.room.util.DBUtil.performBlocking((ChartRoomDatabase_Impl) databaseHolder.database, false, true, new unnamed.ChartQuery(this.entry.label, (byte) 11));
                return;
            default:
                unnamed.DatabaseHolder databaseHolder2 = (unnamed.DatabaseHolder) this.holder.target;
                androidx.room.util.DBUtil.performBlocking((ChartRoomDatabase_Impl) databaseHolder2.database, false, true, new unnamed.ChartWriteCallback(databaseHolder2, this.entry, (byte) 0));
                return;
        }
    }
}
