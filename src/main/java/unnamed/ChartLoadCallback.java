/*
 * Receives a loaded chart list for a spinner selection and pushes it into the loading screen. It
 * stores and shows the charts and records the chosen position. It then rewrites the header with
 * the loaded count, the total count and their percentage.
 */
package unnamed;

import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

import java.text.DecimalFormat;
import java.util.List;

public final class ChartLoadCallback implements ResultCallback {
   public final SpinnerSelectionListener listener;
   public final int position;

   @Override
   public final void accept(Object result) {
      List charts = (List)result;
      LoadChartActivity activity = this.listener.activity;
      activity.loadedCharts = charts;
      activity.chartAdapter.setItems(charts);
      LoadChartActivity screen = this.listener.activity;
      // The list is notified only after the adapter has the new items, so it redraws from them.
      screen.chartList.getAdapter().notifyDataSetChanged();
      LoadChartActivity.selectedIndex = this.position;
      screen = this.listener.activity;
      // This is the percentage of loaded charts in the total: 25 of 200 gives 25 / 200 * 100 =
      // 12.5.
      screen.brightness = (float)screen.loadedCharts.size() / screen.chartCount * 100.0F;
      DecimalFormat format = new DecimalFormat();
      format.setMaximumFractionDigits(2);
      TextView header = screen.headerText;
      Object[] formatArgs = new Object[]{screen.loadedCharts.size(), screen.chartCount, screen.brightness};
      header.setText(screen.getString(R.string.load_header_filtered, formatArgs));
      screen.updateCountTitle(screen.loadedCharts, screen.optionsMenu);
   }

   public ChartLoadCallback(SpinnerSelectionListener listener, int position) {
      this.listener = listener;
      this.position = position;
   }
}
