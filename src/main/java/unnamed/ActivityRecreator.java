/*
 * Resolves both overloads in static initialisers when the class loads, so the lookup runs once and
 * callers must test each field for null.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * ActivityThread's performStopActivity, with (d) and without (e) its reason argument, looked up
 * once by reflection; null where the platform has no such method (DispatchTask kind 3).
 */
public final class ActivityRecreator {
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    public static final Method e = find(IBinder.class, boolean.class);

    public static Method find(Class... parameterTypes) {
        try {
            // Any failure, such as a missing class, a missing overload or a refused setAccessible,
            // is caught as a Throwable and yields null.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
