/*
 * Applies a filter result to LoadChartActivity. The list, adapter, selection and header are
 * updated in one pass each time a filter query emits.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.List;

/**
 * The charts a second-spinner filter of LoadChartActivity found (kinds 0 to 13, one per filter):
 * they replace the list, no row stays selected, and the header shows how many of all charts match.
 */
public final class ResultObserver implements ResultCallback {
    public final SpinnerSelectionListener listener;
    /**
     * Not read in accept; every filter kind updates the screen the same way.
     */
    public final byte kind;

    public ResultObserver(SpinnerSelectionListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        LoadChartActivity a = this.listener.activity;
        // Stored before the adapter is updated, because the size and the count title below are
        // read from this field.
        a.loadedCharts = (List) result;
        a.chartAdapter.setItems(a.loadedCharts);
        a.chartList.getAdapter().notifyDataSetChanged();
        // Static, so the reset clears the selection for every instance of the activity.
        LoadChartActivity.selectedIndex = -1;
        // The matching share in percent, e.g. 12 of 48 charts gives 25.0.
        a.brightness = (float) a.loadedCharts.size() / a.chartCount * 100.0f;
        // The format receives the match count, the total and the percentage in that order.
        a.headerText.setText(a.getString(R.string.load_header_filtered, a.loadedCharts.size(), a.chartCount, a.brightness));
        a.updateCountTitle(a.loadedCharts, a.optionsMenu);
    }
}
