/*
 * Boxes Build.VERSION.SDK_INT once, when the class is first initialised.
 */
package unnamed;

import android.os.Build;

/**
 * The platform's API level, read once.
 */
public final class VersionInfo {
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
