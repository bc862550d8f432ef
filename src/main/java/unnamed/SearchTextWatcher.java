/*
 * Reacts to text in a place field in one of two modes, chosen by which constructor ran. With a
 * ComponentHelper, trimmed text of three or more characters becomes a GeoQuery for the system
 * locale's country, which is posted to the model only when it differs from the current one. With a
 * DateTimeFragment, new text of three or more characters shows the results list, hides both
 * pickers and starts a search on a new single-thread executor. Otherwise the results are cleared
 * and the pickers shown again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import android.content.res.Resources;

import java.util.Objects;
import java.util.concurrent.Executors;

/**
 * Watches a place field: the date-time fragment's (searched on a worker thread) or a
 * ComponentHelper's (searched through its CitySearchModel).
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Set only in date-time mode, as are the three views; all four are null in helper mode.
     */
    public final DateTimeFragment host;
    public final ListView resultsList;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final ComponentHelper helper;
    public final CitySearchModel model;

    public SearchTextWatcher(final ComponentHelper helper, final CitySearchModel model) {
        this.host = null;
        this.resultsList = null;
        this.datePicker = null;
        this.timePicker = null;
        this.helper = helper;
        this.model = model;
    }

    public SearchTextWatcher(final DateTimeFragment host, final ListView resultsList, final DatePicker datePicker, final TimePicker timePicker) {
        this.host = host;
        this.resultsList = resultsList;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.helper = null;
        this.model = null;
    }

    public final void afterTextChanged(final Editable editable) {
    }

    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final String value = String.valueOf(charSequence);
        if (this.helper != null) {
            // Under three characters the suggestions are hidden; an unchanged search is not rerun.
            final String city = value.trim();
            this.helper.setListVisible(city.length() >= 3);
            if (city.length() < 3) {
                this.helper.resetSearch();
                return;
            }
            // The country comes from the first locale of the system configuration, not the app's,
            // so German-Germany gives "DE".
            final GeoQuery query = new GeoQuery(city, "", "", Resources.getSystem().getConfiguration().getLocales().get(0).getCountry());
            if (!Objects.equals(this.model.geoQuery.getValue(), query)) {
                this.model.geoQuery.setValue(query);
            }
            return;
        }
        // The same text as the last search, or a set hasSearched flag, also leads here.
        // hasSearched is reset so the next change can search again. This mode checks the untrimmed
        // length.
        if (charSequence.length() < 3 || charSequence.toString().equals(this.host.searchText.toString()) || this.host.hasSearched) {
            this.host.adapter.clear();
            this.resultsList.setVisibility(4);
            this.datePicker.setVisibility(0);
            this.timePicker.setVisibility(0);
            this.host.hasSearched = false;
        }
        else {
            this.host.searchText = value;
            this.resultsList.setVisibility(0);
            this.datePicker.setVisibility(4);
            this.timePicker.setVisibility(4);
            this.host.adapter.clear();
            // Each search gets a new executor, and TaskRunnable receives this watcher, the typed
            // text and the results list.
            Executors.newSingleThreadExecutor().execute((Runnable)new TaskRunnable(this, charSequence, this.resultsList, (byte)6));
        }
    }
}
