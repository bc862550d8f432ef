/*
 * Handles an alarm broadcast by enqueuing a one-time TransitWorker tagged alarm_triggered_work,
 * then asks AlarmScheduler about the next alarm at the stored interval. Any exception is logged
 * and swallowed, so a failure never propagates out of onReceive.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AlarmScheduler;
import unnamed.OneTimeRequest;
import androidx.work.impl.WorkManagerImpl;
import unnamed.WorkRequestBuilder;

public class TransitAlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("TransitAlarmReceiver", "========== ALARM EMPFANGEN! ==========");

        try {
            // - OneTimeWork direkt ausfuehren
            WorkRequestBuilder builder = new WorkRequestBuilder(TransitWorker.class, (byte) 0);
            builder.tags.add("alarm_triggered_work");
            OneTimeRequest work = (OneTimeRequest) builder.build();

            WorkManagerImpl.getInstance(context).enqueue(work);
            Log.d("TransitAlarmReceiver", "Worker enqueued: " + work.getId());

            // - naechsten Alarm setzen
            int interval = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    .getInt("notificationInterval", 15);
            boolean alarmSet = AlarmScheduler.isNextAlarmSet(context, interval);
            Log.d("TransitAlarmReceiver", "N\u00e4chster Alarm gesetzt? " + alarmSet + " (in " + interval + " Min)");

        } catch (Exception e) {
            Log.e("TransitAlarmReceiver", "FEHLER: " + e.getMessage(), e);
        }
    }
}
