package unnamed;

import android.util.Log;

import androidx.work.Logger;

/**
 * WorkManager's logger under its short names: f() makes a tag, d() is the logger, a(tag, message)
 * writes a debug line, and the field a is the level from which lines are written.
 */
public final class WorkLogger {
    public static final WorkLogger INSTANCE = new WorkLogger(Log.INFO);
    public final int a;

    public WorkLogger(int level) {
        this.a = level;
    }

    public static String f(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static WorkLogger d() {
        return INSTANCE;
    }

    public final void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
