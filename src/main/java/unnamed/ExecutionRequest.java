/*
 * Immutable bundle of everything one work run needs: the app context, the configuration, the task
 * executor, the processor, the database, the work's spec and its tags, all set once in the
 * constructor.
 */
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * What a work run is built from (WorkManager's WorkerWrapper.Builder).
 */
public final class ExecutionRequest {
    public final Context appContext;
    public final Configuration config;
    public final ServiceLocator taskExecutor;
    public final Cache processor;
    public final WorkDatabase workDatabase;
    public final WorkSpec workSpec;
    public final List tags;

    public ExecutionRequest(Context appContext, Configuration config, ServiceLocator taskExecutor, Cache processor, WorkDatabase workDatabase, WorkSpec workSpec, List tags) {
        this.appContext = appContext;
        this.config = config;
        this.taskExecutor = taskExecutor;
        this.processor = processor;
        this.workDatabase = workDatabase;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
