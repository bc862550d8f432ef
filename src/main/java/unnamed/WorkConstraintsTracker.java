/*
 * Holds only a log tag, built once from WorkManager's Logger prefix when the class loads.
 */
package unnamed;

import androidx.work.Logger;

/**
 * The log tag of WorkManager's constraint tracking.
 */
public final class WorkConstraintsTracker {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
}
