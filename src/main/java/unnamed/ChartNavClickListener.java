/*
 * Steps through a list of chart match indexes held in CompareCharts, wrapping around at either
 * end. A direction of 0 moves to the next match, and any other value moves to the previous one.
 * Each step stores the new position in currentMatch, selects that match in chartSpinner2 and shows
 * a "position/total" label in howMany. When matches is null, a click does nothing.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.CompareCharts;

import java.util.ArrayList;

public final class ChartNavClickListener implements View.OnClickListener {
    public final CompareCharts charts;
    public final byte direction;

    public ChartNavClickListener(CompareCharts charts, byte direction) {
        this.direction = direction;
        this.charts = charts;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.direction;
        CompareCharts compareCharts = this.charts;
        switch (b) {
            case 0:
                ArrayList arrayList = compareCharts.matches;
                if (arrayList != null) {
                    int size = arrayList.size();
                    int i = compareCharts.currentMatch + 1;
                    // Past the end it wraps to the first match. With 3 matches and currentMatch 2,
                    // i is 3, so currentMatch becomes 0 and the label reads "1/3".
                    if (size > i) {
                        compareCharts.currentMatch = i;
                    } else {
                        compareCharts.currentMatch = 0;
                    }
                    if (!compareCharts.matches.isEmpty()) {
                        // The spinner position is the stored match value plus one.
                        compareCharts.chartSpinner2.setSelection(((Integer) compareCharts.matches.get(compareCharts.currentMatch)).intValue() + 1);
                        compareCharts.howMany.setText((compareCharts.currentMatch + 1) + "/" + compareCharts.matches.size());
                        return;
                    }
                    return;
                }
                return;
            default:
                ArrayList arrayList2 = compareCharts.matches;
                if (arrayList2 != null) {
                    int i2 = compareCharts.currentMatch;
                    if (i2 != 0) {
                        compareCharts.currentMatch = i2 - 1;
                    } else {
                        // Going back from 0 jumps to the last index. On an empty list that index
                        // is -1, and the isEmpty check below keeps it from being used.
                        compareCharts.currentMatch = arrayList2.size() - 1;
                    }
                    if (!compareCharts.matches.isEmpty()) {
                        compareCharts.chartSpinner2.setSelection(((Integer) compareCharts.matches.get(compareCharts.currentMatch)).intValue() + 1);
                        compareCharts.howMany.setText((compareCharts.currentMatch + 1) + "/" + compareCharts.matches.size());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
