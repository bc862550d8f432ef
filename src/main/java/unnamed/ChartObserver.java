/*
 * A callback for LiveData results that dispatches first on the type of target and only then, for
 * ChartActivity, on kind. The public constructors pack each screen's views into the shared view,
 * list and text fields. ResqueCharts gets the list and a counted title, GeneKeys gets its spinner
 * rebuilt, and ChartActivity gets its chart list, title or city suggestions refreshed.
 */
package unnamed;

import android.widget.Spinner;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.GeneKeys;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.ResqueCharts;

import java.util.List;

/**
 * Receives the view model's values for a screen. On ChartActivity kind 0 takes the saved charts,
 * 1 the Julian day of the drawn chart, 2 the found cities; on ResqueCharts and GeneKeys the saved
 * charts.
 */
public final class ChartObserver implements ResultCallback {
    public final byte kind;
    public final Object target;
    public final Object view;
    public final Object list;
    public final String text;
    public final double julianDay;

    public ChartObserver(ChartActivity activity, byte kind) {
        this(activity, null, null, null, 0.0, kind);
    }

    public ChartObserver(ResqueCharts activity, TextView title, String name, byte kind) {
        this(activity, title, null, name, 0.0, kind);
    }

    /**
     * Fills the spinner's adapter with the chart names and selects the chart named mainChart, or
     * shows the placements of julianDay when there is none.
     */
    public ChartObserver(GeneKeys activity, ChartAdapter adapter, Spinner spinner, String mainChart, double julianDay) {
        // Kind 3 is never read, because accept recognises GeneKeys by the type of the target.
        this(activity, spinner, adapter, mainChart, julianDay, (byte) 3);
    }

    private ChartObserver(Object target, Object view, Object list, String text, double julianDay, byte kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.list = list;
        this.text = text;
        this.julianDay = julianDay;
    }

    @Override
    public final void accept(Object result) {
        if (this.target instanceof ResqueCharts) {
            ResqueCharts resque = (ResqueCharts) this.target;
            // The result replaces the screen's list, and the title becomes text plus the count in
            // brackets, so 4 charts add " (4)".
            resque.list = (List) result;
            ((TextView) this.view).setText(this.text + " (" + resque.list.size() + ")");
            return;
        }
        if (this.target instanceof GeneKeys) {
            GeneKeys geneKeys = (GeneKeys) this.target;
            ChartAdapter adapter = (ChartAdapter) this.list;
            Spinner spinner = (Spinner) this.view;
            List<ChartData> charts = (List<ChartData>) result;
            // The hint stays at position 0, so chart i sits at position i + 1.
            while (adapter.getCount() > 1) {
                // Removing position 1 repeatedly clears every old chart while the hint stays; an
                // empty adapter is left alone.
                adapter.remove(adapter.getItem(1));
            }
            int selected = 0;
            for (int i = 0; i < charts.size(); i++) {
                adapter.add(charts.get(i).label);
                if (charts.get(i).label.equals(this.text)) {
                    // If several labels equal text, the last one wins.
                    selected = i + 1;
                }
            }
            spinner.setAdapter(adapter);
            // A selection of 0 means no match; in that case a julianDay of 0.0 means there is
            // nothing to show.
            if (selected != 0) {
                spinner.setSelection(selected);
            } else if (this.julianDay != 0.0) {
                geneKeys.fillPlacements(this.julianDay);
            }
            return;
        }
        ChartActivity activity = (ChartActivity) this.target;
        switch (this.kind) {
            case 0:
                activity.savedCharts = (List) result;
                activity.helper.setItems(activity.savedCharts);
                // The title is refreshed with the static julDay once the new list is in place.
                activity.updateTitle(ChartActivity.julDay);
                return;
            case 1:
                activity.updateTitle((Double) result);
                return;
            // default handles kind 2 and any other kind.
            default:
                List<CityRecord> cities = (List<CityRecord>) result;
                activity.suggestions = cities;
                SuggestionAdapter adapter = activity.suggestionAdapter;
                adapter.clear();
                String query = activity.editText.getText().toString();
                int comma = query.indexOf(',');
                // Only the part before the first comma is matched: "Paris, France" gives "Paris".
                String city = (comma >= 0 ? query.substring(0, comma) : query).trim();
                if (cities == null || cities.isEmpty()) {
                    adapter.add(activity.getString(R.string.no_city_found));
                } else {
                    for (CityRecord record : cities) {
                        adapter.add(ComponentHelper.buildSuggestionText(activity, record, city).toString());
                    }
                }
                // The last row opens the form for a city that is not listed.
                adapter.add(activity.getString(R.string.add_city_row));
                // The add-city row is always appended, so the list is never empty, and the adapter
                // is set again after it has been refilled.
                activity.suggestionList.setAdapter(adapter);
        }
    }
}
