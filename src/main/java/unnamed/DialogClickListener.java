/*
 * Handles the buttons of the notification permission dialogs: depending on kind it either moves on
 * to the battery question or opens a system settings screen for this app's package.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.Settings;

import de.TELVORIO.HumanDesignOffline.NotificationActivity;

/**
 * Buttons of NotificationActivity's permission hints, selected by {@code kind}: 0 opens the
 * exact-alarm setting, 1 skips it and goes on to the battery question, 2 opens the battery
 * optimisation exemption for this app.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final NotificationActivity activity;
    public final byte kind;

    public DialogClickListener(NotificationActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 1 opens nothing itself; the activity goes on to ask the next question.
        if (kind == 1) {
            activity.requestBatteryExemption();
            return;
        }
        // Kind 0 picks the exact-alarm screen; every other kind, not only 2, picks the battery
        // exemption screen.
        String action = kind == 0 ? Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                : Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
        try {
            // The package URI names this app as the one the settings screen is for.
            activity.startActivity(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            android.util.Log.e("NotificationActivity", "settings screen missing: " + action);
        }
    }
}
