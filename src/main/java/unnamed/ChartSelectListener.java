/*
 * Copies spinner selections into the fields of CompareCharts and then picks a view.
 * showSingleChart is used once chart1 and a second chart past the prompt are set; otherwise
 * showDesignAndPersonality shows chart1 alone. Every chart index subtracts one to skip the prompt.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.CompareCharts;

/**
 * Selections on the compare screen: kind 0 the group of the first chart list, 1 the first chart,
 * 2 the second chart. Position 0 of each spinner is its prompt.
 */
public final class ChartSelectListener implements AdapterView.OnItemSelectedListener {
    public final CompareCharts compareCharts;
    public final byte kind;

    public ChartSelectListener(CompareCharts compareCharts, byte kind) {
        this.compareCharts = compareCharts;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CompareCharts a = this.compareCharts;
        switch (this.kind) {
            case 0:
                a.group1Position = position;
                // Position 0 restores the full chart list and refills the spinners. Any other
                // position loads that group's charts asynchronously, observed on the activity's
                // lifecycle.
                if (position == 0) {
                    a.allCharts = a.chartList;
                    a.populateSpinners(true);
                } else {
                    String group = String.valueOf(parent.getItemAtPosition(position));
                    a.model.chartsForGroup(group).observe(a, new SelectionCallback(this, (byte) 0));
                }
                return;
            case 1:
                // The upper bound guards the get below: position 3 reads allCharts index 2.
                if (position == 0 || position > a.allCharts.size()) {
                    return;
                }
                a.chart1Position = position;
                a.chart1 = (ChartData) a.allCharts.get(position - 1);
                a.referenceTime = a.chart1.longitude;
                a.invalidateOptionsMenu();
                // chart2 counts only while its spinner is past the prompt, not merely because it
                // still holds an earlier pick.
                if (a.chart2 != null && a.chartSpinner2.getSelectedItemPosition() > 0) {
                    a.showSingleChart();
                } else {
                    a.showDesignAndPersonality();
                }
                return;
            default:
                // The prompt or a position beyond the list falls back to chart1 alone, if one is
                // chosen.
                if (position == 0 || position > a.otherCharts.size()) {
                    if (a.chart1 != null) {
                        a.showDesignAndPersonality();
                    }
                    return;
                }
                a.chart2Position = position;
                a.chart2 = (ChartData) a.otherCharts.get(position - 1);
                a.referenceOffset = a.chart2.longitude;
                if (a.chart1 != null) {
                    a.showSingleChart();
                }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
