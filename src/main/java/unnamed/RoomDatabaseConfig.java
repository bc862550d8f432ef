/*
 * An immutable bundle of Room database settings, filled once and read by the connection manager.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A Room database configuration as ComponentHelper's connection manager reads it: context,
 * name, open helper factory, callbacks, journal mode and the query and transaction executors.
 */
public final class RoomDatabaseConfig {
    public final Context context;
    /**
     * The database file name.
     */
    public final String name;
    public final OpenHelperFactory openHelperFactory;
    public final List callbacks;
    public final JournalMode journalMode;
    /**
     * Runs queries.
     */
    public final Executor queryExecutor;
    /**
     * Runs transactions, separately from the query executor.
     */
    public final Executor transactionExecutor;

    public RoomDatabaseConfig(Context context, String name, OpenHelperFactory factory, List callbacks, JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = factory;
        this.callbacks = callbacks;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
    }
}
