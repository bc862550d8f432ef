/*
 * Keeps the activity's field and the stored preference in step on each pick, so the choice
 * outlives the activity.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import de.TELVORIO.HumanDesignOffline.NotificationActivity;

import java.util.List;

/**
 * The chart spinner of NotificationActivity: the picked chart becomes "mainChart", whose channels
 * the transit worker compares.
 */
public final class ChartSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NotificationActivity activity;
    public final List charts;
    public final Spinner spinner;
    public final SharedPreferences preferences;

    public ChartSpinnerListener(NotificationActivity activity, List charts, Spinner spinner, SharedPreferences preferences) {
        this.activity = activity;
        this.charts = charts;
        this.spinner = spinner;
        this.preferences = preferences;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the compare spinners, this list has no prompt entry: the position is the list
        // index, and positions outside the list are ignored.
        if (position < 0 || position >= charts.size()) {
            return;
        }
        String label = ((ChartData) charts.get(position)).label;
        activity.mainChart = label;
        // apply writes the preference in the background without blocking the UI thread.
        preferences.edit().putString("mainChart", label).apply();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
