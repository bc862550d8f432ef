/*
 * Recomputes the option screen's charts on each broadcast it gets; neither the intent's action nor
 * kind is read, so every broadcast it is registered for has the same effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

/**
 * The minute tick and clock or zone changes (kind 2): OptionScreen draws the chart of the new
 * moment.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {
    public final OptionScreen activity;
    public final byte kind;

    public TimeChangeReceiver(OptionScreen activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.recomputeCharts();
    }
}
