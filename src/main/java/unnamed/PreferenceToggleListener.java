/*
 * Listens to a NotificationActivity checkbox, and its mode byte picks which setting the checkbox
 * controls. Mode 0 saves nightMode and, when the user switches it off, enqueues a one-time
 * TransitWorker job tagged instant_night_update. Mode 1 saves debug_force_free and shows a toast.
 * Any other mode acts only on user presses: it saves chartNotifications, resets the transit alarm
 * and requests notification permission when the box is turned on.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.NotificationActivity;
import de.TELVORIO.HumanDesignOffline.TransitWorker;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final NotificationActivity activity;
    public final SharedPreferences preferences;

    public PreferenceToggleListener(NotificationActivity activity, SharedPreferences preferences, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int intervalOnCreate = NotificationActivity.DEFAULT_CODE;
        NotificationActivity activity = this.activity;
        SharedPreferences preferences = this.preferences;
        switch (this.mode) {
            case 0: {
                preferences.edit().putBoolean("nightMode", isChecked).apply();
                // isPressed is false when setChecked is called from code, so restoring the box's
                // state saves the preference but enqueues no work.
                if (!isChecked && buttonView.isPressed()) {
                    WorkRequestBuilder builder = new WorkRequestBuilder(TransitWorker.class, (byte) 0);
                    builder.tags.add("instant_night_update");
                    OneTimeRequest request = (OneTimeRequest) builder.build();
                    WorkManagerImpl.getInstance(activity).enqueue(request);
                }
                return;
            }
            case 1: {
                preferences.edit().putBoolean("debug_force_free", isChecked).apply();
                String msg = isChecked ? "Free-Modus an" : "Free-Modus aus (Google-Play-K\u00e4ufe)";
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                boolean someCheckboxChecked = false;
                // Changes made from code are ignored entirely in this mode, and nothing is saved.
                if (buttonView.isPressed()) {
                    preferences.edit().putBoolean("chartNotifications", isChecked).apply();
                    // The alarm stays enabled if any of the three boxes is checked. For example,
                    // unchecking this box while lineCheckBox is checked still passes true.
                    if (isChecked || activity.gateCheckBoxAlt.isChecked() || activity.lineCheckBox.isChecked()) {
                        someCheckboxChecked = true;
                    }
                    // The alarm is always reset with the activity's defaultInterval, whether it is
                    // being switched on or off.
                    activity.setTransitAlarm(activity.defaultInterval, someCheckboxChecked);
                    if (isChecked) {
                        activity.requestNotificationPermission();
                    }
                }
                return;
            }
        }
    }
}
