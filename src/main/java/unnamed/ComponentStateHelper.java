/*
 * Turns an Android component on or off through PackageManager only when its current state differs,
 * and logs the outcome.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;

public abstract class ComponentStateHelper {
    public static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");
    public static final HashMap cache = new HashMap();

    public static final void setEnabled(PackageManager packageManager, ComponentName componentName, boolean z, ContextOperation contextOperation) {
        String str = "disabled";
        String str2 = TAG;
        try {
            // contextOperation supplies the current enabled state, and if it already equals z
            // nothing is written. Example: z true with current true leaves the setting alone.
            if (z != ((Boolean) contextOperation.invoke(packageManager, componentName)).booleanValue()) {
                // 1 and 2 are COMPONENT_ENABLED_STATE_ENABLED and
                // COMPONENT_ENABLED_STATE_DISABLED, and flag 1 is DONT_KILL_APP, so the app
                // process keeps running.
                packageManager.setComponentEnabledSetting(componentName, z ? 1 : 2, 1);
                WorkLogger.get().debug(str2, componentName.getClassName() + " " + (z ? "enabled" : "disabled"));
            }
        } catch (Exception e) {
            WorkLogger d = WorkLogger.get();
            StringBuilder sb = new StringBuilder();
            sb.append(componentName.getClassName());
            sb.append(" could not be ");
            if (z) {
                str = "enabled";
            }
            sb.append(str);
            String sb2 = sb.toString();
            // Failures, including one from the state query, are swallowed and logged only when the
            // logger level is at or below debug (3).
            if (d.level <= 3) {
                Log.d(str2, sb2, e);
            }
        }
    }
}
