/*
 * Reacts to a pick in a screen's chart spinner. It casts activity according to kind, copies the
 * chosen ChartData into that screen's fields and calls its refresh methods. Kinds 0 and 1 have a
 * prompt at position 0 and map position p to list index p - 1; kind 4 and any other kind map
 * positions directly. Every branch returns without a change when its list is null or the position
 * falls outside it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.BookingActivity;
import de.TELVORIO.HumanDesignOffline.GeneKeys;
import de.TELVORIO.HumanDesignOffline.SleepActivity;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.util.Calendar;
import java.util.List;

/**
 * A saved chart picked in a screen's chart spinner: 0 fills the booking form with its name, date
 * and time, 1 shows its gene keys, 4 its sleep design, 5 its transits.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final Object activity;
    /**
     * Chooses both the cast of activity and the position mapping; any value other than 0, 1 and 4
     * is handled as a TransitActivity.
     */
    public final byte kind;

    public SpinnerSelectListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                BookingActivity a = (BookingActivity) this.activity;
                // Position 0 is the prompt, so chart i sits at position i + 1.
                if (position == 0 || a.timeSlots == null || position > a.timeSlots.size()) {
                    return;
                }
                ChartData chart = (ChartData) a.timeSlots.get(position - 1);
                a.nameField.setText(chart.label);
                // Calendar months start at 0 while ChartData.month starts at 1, hence month - 1;
                // e.g. month 3 (March) becomes Calendar index 2.
                a.calendar.set(chart.year, chart.month - 1, chart.day, chart.hour, chart.minute);
                a.updateDate();
                a.updateTime();
                return;
            }
            case 1: {
                GeneKeys a = (GeneKeys) this.activity;
                List charts = (List) a.viewModel.charts.getValue();
                // Same prompt offset as the booking case: e.g. with 3 charts, positions 1 to 3 map
                // to indices 0 to 2, and position 4 is ignored.
                if (position == 0 || charts == null || position > charts.size()) {
                    return;
                }
                a.chart = (ChartData) charts.get(position - 1);
                a.fillPlacements(a.chart.longitude);
                return;
            }
            case 4: {
                SleepActivity a = (SleepActivity) this.activity;
                // There is no prompt row here, so position indexes entries directly; e.g. position
                // 2 picks entries.get(2).
                if (a.entries == null || position >= a.entries.size()) {
                    return;
                }
                a.chart = (ChartData) a.entries.get(position);
                a.julDay = a.chart.longitude;
                a.refreshChart();
                return;
            }
            default: {
                TransitActivity a = (TransitActivity) this.activity;
                if (a.itemList == null || position >= a.itemList.size()) {
                    return;
                }
                ChartData chart = (ChartData) a.itemList.get(position);
                a.selectedIndex = position;
                a.chartName = chart.label;
                // The picked chart is the natal side: its wheel, the list's date and place, and
                // the moment whose positions the return searches look for.
                a.julDay = a.baseJulDay = chart.longitude;
                a.viewModel.selectedChart.setValue(chart);
                a.pendingIndex++;
                a.postRefresh();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
