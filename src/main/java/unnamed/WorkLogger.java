/*
 * A singleton fixed at Log.INFO that hands tag building and debug output to androidx.work.Logger,
 * whose own setup decides what is written.
 */
package unnamed;

import android.util.Log;

import androidx.work.Logger;

/**
 * WorkManager's logger under its short names: tagWithPrefix() makes a tag, get() is the logger,
 * debug(tag, message) writes a debug line, and level is the level from which lines are written.
 */
public final class WorkLogger {
    public static final WorkLogger INSTANCE = new WorkLogger(Log.INFO);
    public final int level;

    public WorkLogger(int level) {
        this.level = level;
    }

    public static String tagWithPrefix(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public final void debug(String tag, String message) {
        // Logger.get() is called each time, so output goes to whichever logger WorkManager holds
        // at that moment.
        Logger.get().debug(tag, message);
    }
}
