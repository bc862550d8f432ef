/*
 * One shared log level and three static helpers, each of which turns a name into a prefixed
 * WorkManager log tag.
 */
package unnamed;

import android.util.Log;

import androidx.work.Logger;

/**
 * WorkManager's log tags and the level from which its log lines are written (INFO unless the
 * configuration sets another).
 */
public final class LogFactory {
    public static final LogFactory INSTANCE = new LogFactory(Log.INFO);
    public final int level;

    public LogFactory(int level) {
        this.level = level;
    }

    /**
     * makeTag, tag and create all give the same result, since each passes the name to
     * Logger.tagWithPrefix.
     */
    public static String makeTag(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static String tag(String name) {
        return Logger.tagWithPrefix(name);
    }

    public static String create(String name) {
        return Logger.tagWithPrefix(name);
    }

    /**
     * Always returns the shared INFO-level instance; no other level is produced here.
     */
    public static LogFactory get() {
        return INSTANCE;
    }
}
