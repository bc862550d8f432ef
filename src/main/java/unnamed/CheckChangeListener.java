/*
 * Keeps two buttons mutually exclusive: one instance of this listener is attached per button, and
 * the kind says which button it watches.
 */
package unnamed;

import android.widget.CompoundButton;

import de.TELVORIO.HumanDesignOffline.NewChartActivity;

/**
 * Keeps NewChartActivity's gender buttons exclusive: checking male (kind 0) clears female, and
 * checking female (kind 1) clears male.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NewChartActivity activity;
    public final byte kind;

    public CheckChangeListener(NewChartActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a check clears the other button, and unchecking does nothing. The cleared button's
        // own listener then receives isChecked false and stops there, so the two never toggle each
        // other back and forth.
        if (isChecked) {
            (kind == 0 ? activity.femaleButton : activity.maleButton).setChecked(false);
        }
    }
}
