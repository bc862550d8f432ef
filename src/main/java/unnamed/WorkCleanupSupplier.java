package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

/**
 * The kind byte chooses which cleanup invoke() runs: 0, or any other value.
 */
public final class WorkCleanupSupplier implements Provider {
    public final byte kind;
    public final WorkManagerImpl environment;

    public WorkCleanupSupplier(WorkManagerImpl workManagerHelper, byte b) {
        this.kind = b;
        this.environment = workManagerHelper;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        final Unit unitResult = Unit.INSTANCE;
        WorkManagerImpl workManagerHelper = this.environment;
        switch (b) {
            // Kind 0 runs a TaskRunnable tagged "transit_gate_check_work" through the database. It
            // then hands the helper's configuration and schedulers, with the database, to
            // Schedulers.schedule.
            case 0:
                WorkDatabase workDatabase = workManagerHelper.getWorkDatabase();
                workDatabase.getClass();
                TaskRunnable taskRunnable = new TaskRunnable(workDatabase, "transit_gate_check_work", workManagerHelper, (byte) 0);
                workDatabase.runInTransaction(new DelegatingRunnable(taskRunnable, (byte) 7));
                Schedulers.schedule(workManagerHelper.getConfiguration(), workDatabase, workManagerHelper.getSchedulers());
                return unitResult;
            // Any other kind also cancels everything through WorkJobSchedulers.wmJobScheduler on API 34
            // and later. It then cancels each job JobScheduler still lists before calling
            // Schedulers.schedule.
            default:
                final WorkDatabase workDatabase2 = workManagerHelper.getWorkDatabase();
                Context context = workManagerHelper.getApplicationContext();
                String str = PendingSystemJobs.TAG;
                if (Build.VERSION.SDK_INT >= 34) {
                    WorkJobSchedulers.wmJobScheduler(context).cancelAll();
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList d = PendingSystemJobs.getPendingJobs(context, jobScheduler);
                // A null list and an empty list both skip the loop.
                if (d != null && !d.isEmpty()) {
                    Iterator it = d.iterator();
                    while (it.hasNext()) {
                        PendingSystemJobs.cancelJobById(jobScheduler, ((JobInfo) it.next()).getId());
                    }
                }
                workDatabase2.workSpecDao().resetScheduledState();
                Schedulers.schedule(workManagerHelper.getConfiguration(), workDatabase2, workManagerHelper.getSchedulers());
                return unitResult;
        }
    }
}
