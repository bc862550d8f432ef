/*
 * Shared bookkeeping for pending work: two maps keyed by id, one for records and one for the jobs
 * tracking them, plus the parts those jobs are built from. The maps are plain HashMaps, so every
 * access must hold lock.
 */
package unnamed;

import java.util.HashMap;

/**
 * The work items waiting for their run conditions: their records and tracking jobs by generational
 * id, guarded by lock.
 */
public final class TaskHolder {
    public final Object lock = new Object();
    public final HashMap descriptors = new HashMap();
    public final HashMap jobs = new HashMap();
    public final Cache cache;
    public final Object tracker;
    public final ServiceLocator taskExecutor;

    public TaskHolder(Cache cache, Object tracker, ServiceLocator taskExecutor) {
        this.cache = cache;
        this.tracker = tracker;
        this.taskExecutor = taskExecutor;
    }
}
