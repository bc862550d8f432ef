/*
 * Callback that hands a loaded list back to the screen behind a spinner listener. Kind 0 sends it
 * to the chart comparison screen, and any other kind to the Penta screen. The listener passed in
 * must be the matching listener class, because accept casts it to reach its activity.
 */
package unnamed;

import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.PentaActivity;

import java.util.List;

public final class SelectionCallback implements ResultCallback
{
  public final byte kind;
  public final AdapterView.OnItemSelectedListener listener;

  public SelectionCallback(final AdapterView.OnItemSelectedListener text1, byte hasch) {
    kind = hasch;
    listener = text1;
  }

  @Override
  public final void accept(Object result) {

    switch (kind) {
    default:
      List choices = (List) result;
      PentaActivity activity = ((PentaSpinnerListener) listener).activity;
      activity.planets = choices;
      // Adapters are rebuilt from the new list before the spinners are reset.
      activity.populateAdapters();
      activity.resetSpinnersOnGroupChange();
      break;

    case 0:
      List zones = (List) result;

      CompareCharts compareCharts = ((ChartSelectListener) listener).compareCharts;
      compareCharts.allCharts = zones;

      // Flags are set before populateSpinners so it sees the new state.
      compareCharts.pending = true;
      compareCharts.firstTime = Boolean.TRUE;
      compareCharts.populateSpinners(true);
      break;
    }
  }
}
