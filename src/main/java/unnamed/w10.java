package unnamed;

import android.util.Log;

import androidx.work.Logger;

/**
 * WorkManager's logger under its short names: f() makes a tag, d() is the logger, a(tag, message)
 * writes a debug line, and the field a is the level from which lines are written.
 */
public final class w10 {
    public static final w10 INSTANCE = new w10(Log.INFO);
    public final int a;

    public w10(int level) {
        this.a = level;
    }

    public static String f(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static w10 d() {
        return INSTANCE;
    }

    public final void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
