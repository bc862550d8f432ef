/*
 * Builds the worker-run log tag once, when the class loads.
 */
package unnamed;

import androidx.work.Logger;

/**
 * The log tag of WorkManager's worker runs.
 */
public final class LogTag {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");
}
