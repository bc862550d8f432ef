/*
 * Opens one SQLite database lazily and keeps it until close. getDatabase,
 * setWriteAheadLoggingEnabled and close all synchronize on the helper, so the open database and
 * the write-ahead flag always change together.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The open helper that MultiTargetDispatcher's factory creates: the database file name in the
 * app's database directory, or in the no-backup directory when asked. Its database is opened
 * when first needed and closed by close().
 */
public final class FrameworkSqliteOpenHelper implements SqliteOpenHelper {
    public final Context context;
    public final String name;
    public final DialogBuilder callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLogging;
    public SQLiteDatabase database;

    public FrameworkSqliteOpenHelper(Context context, String name, DialogBuilder callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    public final synchronized SQLiteDatabase getDatabase() {
        if (this.database == null) {
            // With useNoBackupDirectory set, the file goes under getNoBackupFilesDir; otherwise it
            // goes at the path getDatabasePath gives.
            File file = this.useNoBackupDirectory ? new File(this.context.getNoBackupFilesDir(), this.name) : this.context.getDatabasePath(this.name);
            // Creating the parent directories first lets openOrCreateDatabase succeed on the first
            // run.
            file.getParentFile().mkdirs();
            this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
            // A write-ahead flag set before the database was opened takes effect here.
            if (this.writeAheadLogging) {
                this.database.enableWriteAheadLogging();
            }
        }
        return this.database;
    }

    @Override
    public final synchronized void setWriteAheadLoggingEnabled(boolean enabled) {
        this.writeAheadLogging = enabled;
        // With no open database only the flag is stored, and getDatabase applies it later.
        if (this.database != null) {
            if (enabled) {
                this.database.enableWriteAheadLogging();
            } else {
                this.database.disableWriteAheadLogging();
            }
        }
    }

    @Override
    public final synchronized void close() {
        if (this.database != null) {
            this.database.close();
            // Clearing the field makes the next getDatabase open a fresh connection instead of
            // returning a closed one.
            this.database = null;
        }
    }
}
