/*
 * Tracks the work items being run, keyed by work spec id, together with the context,
 * configuration, executor and database that each run needs. Entries and tokens are plain HashMaps.
 * None of the methods shown take lock themselves.
 */
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The work items being run (WorkManager's Processor): their entries and start tokens by work spec
 * id, and the listeners told when one has run. lock guards them all.
 */
public final class Cache {
    /**
     * Log tag in WorkManager's prefixed form for this component.
     */
    public static final String TAG = Logger.tagWithPrefix("Processor");

    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    public final HashMap entries = new HashMap();
    public final HashMap tokens = new HashMap();
    public final Context appContext;
    public final Configuration config;
    public final ServiceLocator taskExecutor;
    public final WorkDatabase workDatabase;

    public Cache(Context appContext, Configuration config, ServiceLocator taskExecutor, WorkDatabase workDatabase) {
        this.appContext = appContext;
        this.config = config;
        this.taskExecutor = taskExecutor;
        this.workDatabase = workDatabase;
    }

    /**
     * get and findEntry run the same lookup; both give null for an id with no entry.
     */
    public final CacheEntry get(String workSpecId) {
        return (CacheEntry) this.entries.get(workSpecId);
    }

    public final CacheEntry findEntry(String workSpecId) {
        return (CacheEntry) this.entries.get(workSpecId);
    }

    /**
     * Removing an id that has no entry changes nothing.
     */
    public final void removeEntry(String workSpecId) {
        this.entries.remove(workSpecId);
    }
}
