/*
 * Holds a log tag and the Scheduler given at construction; the nested Scheduler takes any number
 * of JobRecord items in one call.
 */
package unnamed;

import androidx.work.Logger;

/**
 * Hands delayed work to the scheduler once its delay is over.
 */
public final class WorkEnqueuer {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;

    public WorkEnqueuer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Schedules work items to run.
     */
    public interface Scheduler {
        void schedule(JobRecord... workSpecs);
    }
}
