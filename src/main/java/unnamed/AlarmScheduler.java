/*
 * One static method: it checks that exact alarms can be scheduled, then arms a broadcast alarm for
 * TransitAlarmReceiver.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import de.TELVORIO.HumanDesignOffline.TransitAlarmReceiver;

/**
 * Arms the exact transit alarm that wakes TransitAlarmReceiver, with the same request code (1001)
 * and intent as NotificationActivity.setTransitAlarm, so setting it again replaces the earlier one.
 */
public final class AlarmScheduler {

    /**
     * Sets the next alarm {@code minutes} from now. Returns false when there is no AlarmManager or
     * exact alarms are not allowed.
     */
    public static boolean isNextAlarmSet(Context context, int minutes) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // canScheduleExactAlarms exists only from Android 12 (S); earlier versions skip this
        // check.
        if (am == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms())) {
            return false;
        }
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on; FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and updates it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1001, new Intent(context, TransitAlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // For example, 15 minutes gives 15 × 60 × 1000 = 900000 ms from now; RTC_WAKEUP wakes the
        // device, and this call also fires in idle mode.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + minutes * 60 * 1000L, pi);
        return true;
    }
}
