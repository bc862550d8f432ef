/*
 * Lists this app's pending JobScheduler jobs that target WorkManager's SystemJobService, and
 * cancels jobs by id. TAG is a log tag with WorkManager's prefix.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayList;

/**
 * The jobs WorkManager's SystemJobService has pending with the job scheduler, and their
 * cancelling.
 */
public final class PendingSystemJobs {
    public static final String TAG = Logger.tagWithPrefix("SystemJobScheduler");

    public static ArrayList getPendingJobs(Context context, JobScheduler jobScheduler) {
        ComponentName service = new ComponentName(context, SystemJobService.class);
        ArrayList jobs = new ArrayList();
        // getAllPendingJobs returns the app's jobs for every service, so only jobs whose service
        // component equals SystemJobService's are kept.
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (service.equals(job.getService())) {
                jobs.add(job);
            }
        }
        // The list is empty, not null, when nothing matches.
        return jobs;
    }

    public static void cancelJobById(JobScheduler jobScheduler, int id) {
        jobScheduler.cancel(id);
    }
}
