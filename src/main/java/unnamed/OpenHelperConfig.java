/*
 * Immutable set of inputs that an OpenHelperFactory receives, all fixed at construction.
 */
package unnamed;

import android.content.Context;

/**
 * What an open helper is built from: context, database name, the callback, and whether the file
 * goes to the no-backup directory and data may be lost on recovery.
 */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final DialogBuilder callback;
    /**
     * When true, the database file is kept out of backups by living in the no-backup directory.
     */
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public OpenHelperConfig(Context context, String name, DialogBuilder callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
