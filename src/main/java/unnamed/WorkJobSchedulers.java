/*
 * Fetches the system JobScheduler and narrows it to one fixed namespace, so the jobs there stay
 * apart from the app's other jobs.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * The job scheduler of WorkManager's own namespace (API 34 and later).
 */
public final class WorkJobSchedulers {

    public static JobScheduler wmJobScheduler(Context context) {
        return ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).forNamespace("androidx.work.systemjobscheduler");
    }
}
