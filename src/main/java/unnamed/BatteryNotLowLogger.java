/*
 * Holds the WorkManager log tag for the battery-not-low tracker, computed once with
 * Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;

public abstract class BatteryNotLowLogger {
    public static final String TAG = Logger.tagWithPrefix("BatteryNotLowTracker");
}
