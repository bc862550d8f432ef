/*
 * Holds one work item's run state. The steps write its state, stop reason, output and run counts
 * through the work spec and dependency DAOs. complete sets the future that callers wait on.
 */
package unnamed;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;

/**
 * One run of a work item (WorkManager's WorkerWrapper): the steps below write its outcome to the
 * work database, and future completes with whether it must be scheduled again.
 */
public final class CacheEntry {
    public final WorkSpec workSpec;
    public final String workSpecId;
    public final String workDescription;
    public final ServiceLocator taskExecutor;
    public final WorkDatabase workDatabase;
    public final WorkSpecDao specDao;
    public final DependencyDao dependencyStore;
    public final ArrayList enqueuedIds = new ArrayList();
    public final ResolvableFuture future = ResolvableFuture.create();
    /**
     * The work item as the workspec readers give it, when one was read.
     */
    public JobRecord value;

    public CacheEntry(ExecutionRequest request) {
        this.workSpec = request.workSpec;
        this.workSpecId = request.workSpec.id;
        // For id "abc" with tags a and b this gives "Work [ id=abc, tags={ a,b } ]".
        this.workDescription = "Work [ id=" + this.workSpecId + ", tags={ " + String.join(",", request.tags) + " } ]";
        this.taskExecutor = request.taskExecutor;
        this.workDatabase = request.workDatabase;
        this.specDao = request.workDatabase.workSpecDao();
        this.dependencyStore = request.workDatabase.dependencyDao();
    }

    /**
     * A periodic work item is enqueued again for its next period.
     */
    public final void resetPeriodic() {
        // The enqueue time is set to now so the next period is counted from this moment.
        this.specDao.setLastEnqueueTime(this.workSpecId, System.currentTimeMillis());
        this.specDao.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
        this.specDao.resetWorkSpecRunAttemptCount(this.workSpecId);
        this.specDao.incrementPeriodCount(this.workSpecId);
        // -1 marks the item as not yet scheduled, so a scheduler picks it up again.
        this.specDao.markWorkSpecScheduled(this.workSpecId, -1L);
    }

    /**
     * The work item and every work waiting for it fail; the item keeps the failure's output.
     */
    public final void markFailed(ListenableWorker.Result result) {
        this.specDao.setState(WorkInfo.State.FAILED, this.workSpecId);
        // The dependents are copied into a list and handled in breadth-first order, so work that
        // waits on a dependent is failed as well, however deep the chain goes.
        ArrayList<String> pending = new ArrayList<>(this.dependencyStore.getDependentWorkIds(this.workSpecId));
        while (!pending.isEmpty()) {
            String dependentId = pending.remove(0);
            this.specDao.setState(WorkInfo.State.FAILED, dependentId);
            pending.addAll(this.dependencyStore.getDependentWorkIds(dependentId));
        }
        // Only the original item receives the output; its dependents are failed without one.
        this.specDao.setOutput(this.workSpecId, result.getOutputData());
    }

    public final void stopWithReason(int reason) {
        this.specDao.setStopReason(this.workSpecId, reason);
    }

    public final void complete(Object result) {
        // ResolvableFuture accepts only the first value; later calls leave the result unchanged.
        this.future.set(result);
    }

    /**
     * The work item is enqueued again, keeping why it was stopped; it must be scheduled again.
     */
    public final boolean rescheduleWithReason(int reason) {
        // Unlike resetPeriodic, the attempt and period counters are left as they are.
        this.specDao.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
        this.specDao.setLastEnqueueTime(this.workSpecId, System.currentTimeMillis());
        this.specDao.markWorkSpecScheduled(this.workSpecId, -1L);
        this.specDao.setStopReason(this.workSpecId, reason);
        // The result is always true, so a caller always schedules again.
        return true;
    }
}
