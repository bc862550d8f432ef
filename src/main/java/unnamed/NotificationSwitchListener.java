/*
 * Checked-change listener for two notification checkboxes: mode 0 stores the notificationLine
 * preference and other modes store notificationGate. Changes made while the button is not pressed,
 * such as most programmatic ones, write nothing. Each press saves the new value and re-schedules
 * the transit alarm with the activity's default interval. The alarm stays enabled unless all three
 * related boxes are off. Turning a box on also requests notification permission.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import de.TELVORIO.HumanDesignOffline.NotificationActivity;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationActivity activity;
    public final SharedPreferences preferences;
    public final CheckBox checkBox;
    public final byte mode;

    public NotificationSwitchListener(NotificationActivity notificationActivity, SharedPreferences sharedPreferences, CheckBox checkBox, byte mode) {
        this.mode = mode;
        this.activity = notificationActivity;
        this.preferences = sharedPreferences;
        this.checkBox = checkBox;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences sharedPreferences = this.preferences;
        NotificationActivity notificationActivity = this.activity;
        boolean enabled = true;
        CheckBox checkBox = this.checkBox;
        switch (this.mode) {
            case 0:
                int defaultCode = NotificationActivity.DEFAULT_CODE;
                if (compoundButton.isPressed()) {
                    sharedPreferences.edit().putBoolean("notificationLine", isChecked).apply();
                    // The alarm is disabled only when this box, gateCheckBoxAlt and checkBox are
                    // all unchecked. For example, unchecking this box while checkBox stays on
                    // keeps the alarm enabled.
                    if (!isChecked && !notificationActivity.gateCheckBoxAlt.isChecked() && !checkBox.isChecked()) {
                        enabled = false;
                    }
                    notificationActivity.setTransitAlarm(notificationActivity.defaultInterval, enabled);
                    if (isChecked) {
                        notificationActivity.requestNotificationPermission();
                        return;
                    }
                    return;
                }
                return;
            default:
                int code = NotificationActivity.DEFAULT_CODE;
                if (compoundButton.isPressed()) {
                    sharedPreferences.edit().putBoolean("notificationGate", isChecked).apply();
                    // Same rule, with lineCheckBox in place of gateCheckBoxAlt.
                    if (!isChecked && !notificationActivity.lineCheckBox.isChecked() && !checkBox.isChecked()) {
                        enabled = false;
                    }
                    notificationActivity.setTransitAlarm(notificationActivity.defaultInterval, enabled);
                    if (isChecked) {
                        notificationActivity.requestNotificationPermission();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
