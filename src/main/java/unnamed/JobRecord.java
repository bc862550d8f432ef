/*
 * Plain data holder for one work item, with a single all-field constructor and no logic. id,
 * generation and stopReason are fixed once the record is built, and every other field may be
 * reassigned afterwards. Readers fill it from stored rows, and nothing here checks that the fields
 * agree with each other.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

/**
 * One stored work item (WorkManager's WorkSpec) as the workspec readers build it: jobData is its
 * backoff policy and backoffPolicy its out-of-quota policy.
 */
public final class JobRecord {
    /**
     * Log tag carrying the WorkManager prefix, built once and shared by all records.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkSpec");

    public final String id;
    public WorkInfo.State state;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public BackoffPolicy jobData;
    public long backoffDelayDuration;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public OutOfQuotaPolicy backoffPolicy;
    public int periodCount;
    /**
     * Final, so a record with a different generation has to be built anew rather than updated.
     */
    public final int generation;
    public long nextScheduleTimeOverride;
    public int nextScheduleTimeOverrideGeneration;
    public final int stopReason;
    public String traceTag;
    /**
     * Boxed, so unlike the primitive fields it can hold null as well as true or false.
     */
    public Boolean backOffOnSystemInterruptions;

    /**
     * Each argument is stored as given, with no checks, defaults or unit conversions; the two Data
     * objects and constraints are the caller's own references, not duplicates.
     */
    public JobRecord(String id, WorkInfo.State state, String workerClassName, String inputMergerClassName, Data input, Data output,
                     long initialDelay, long intervalDuration, long flexDuration, Constraints constraints, int runAttemptCount,
                     BackoffPolicy jobData, long backoffDelayDuration, long lastEnqueueTime, long minimumRetentionDuration,
                     long scheduleRequestedAt, boolean expedited, OutOfQuotaPolicy backoffPolicy, int periodCount, int generation,
                     long nextScheduleTimeOverride, int nextScheduleTimeOverrideGeneration, int stopReason, String traceTag,
                     Boolean backOffOnSystemInterruptions) {
        this.id = id;
        this.state = state;
        this.workerClassName = workerClassName;
        this.inputMergerClassName = inputMergerClassName;
        this.input = input;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.jobData = jobData;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.minimumRetentionDuration = minimumRetentionDuration;
        this.scheduleRequestedAt = scheduleRequestedAt;
        this.expedited = expedited;
        this.backoffPolicy = backoffPolicy;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.nextScheduleTimeOverrideGeneration = nextScheduleTimeOverrideGeneration;
        this.stopReason = stopReason;
        this.traceTag = traceTag;
        this.backOffOnSystemInterruptions = backOffOnSystemInterruptions;
    }
}
