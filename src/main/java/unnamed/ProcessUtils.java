/*
 * Reports whether the current process has the same name as the application's declared process. On
 * API 28 and up the name comes from Application.getProcessName(). Older versions try
 * ActivityThread.currentProcessName() by reflection and, when that yields nothing, match this pid
 * against the running app processes. When every source fails the name stays null and the result is
 * false, unless the declared name is also null.
 */
package unnamed;

import android.app.Application;
import androidx.work.impl.WorkManagerImpl;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Iterator;

public abstract class ProcessUtils {
    public static final String TAG = LogFactory.tag("ProcessUtils");

    public static final boolean isMainProcess(Context context, ComponentBundle componentBundle) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            try {
                // Loaded without initializing the class, through the same class loader as
                // WorkManagerImpl.
                Class<?> activityThread = Class.forName(
                        "android.app.ActivityThread", false, WorkManagerImpl.class.getClassLoader()
                );
                Method currentProcessName = activityThread.getDeclaredMethod("currentProcessName");
                currentProcessName.setAccessible(true);
                // The method is static, so the receiver is null; a result that is not a String is
                // ignored.
                Object result = currentProcessName.invoke((Object) null);
                if (result instanceof String) {
                    processName = (String) result;
                }
            } catch (Throwable throwable) {
                // Logs only when the configured level is 3 or lower.
                if (LogFactory.get().level <= 3) {
                    Log.d(TAG, "Unable to check ActivityThread for processName", throwable);
                }
            }

            if (processName == null) {
                int pid = android.os.Process.myPid();
                Object service = context.getSystemService("activity");
                // Throws NullPointerException here if no activity service is returned.
                service.getClass();
                ActivityManager activityManager = (ActivityManager) service;
                Iterable runningProcesses = activityManager.getRunningAppProcesses();
                // getRunningAppProcesses can return null, which leaves processName null.
                if (runningProcesses != null) {
                    Iterator iterator = runningProcesses.iterator();

                    ActivityManager.RunningAppProcessInfo match = null;
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info =
                                (ActivityManager.RunningAppProcessInfo) iterator.next();
                        if (info.pid == pid) {
                            match = info;
                            break;
                        }
                    }

                    if (match != null) {
                        processName = match.processName;
                    }
                }
            }
        }

        return java.util.Objects.equals(processName, context.getApplicationInfo().processName);
    }
}
