/*
 * Handles a tap on a city suggestion. It looks the row up in the fragment's items and puts the
 * city name in the search field. It then switches the fragment and its view model to the city's
 * time zone, publishes the Julian day of the current pickers in that zone, and closes the
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import java.util.List;

/**
 * A city picked from the chart fragment's place suggestions: its name fills the field, its time
 * zone becomes the fragment's zone, and the Julian day of the pickers is published in that zone.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {
    public final DateTimeFragment fragment;
    public final ListView listView;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final EditText searchInput;

    public SuggestionClickListener(DateTimeFragment fragment, ListView listView, DatePicker datePicker,
            TimePicker timePicker, EditText searchInput) {
        this.fragment = fragment;
        this.listView = listView;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.searchInput = searchInput;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DateTimeFragment f = this.fragment;
        List cities = f.items;
        // A stale tap does nothing, such as one on a row drawn before the list was cleared or
        // shrank.
        if (cities == null || position >= cities.size()) {
            return;
        }
        CityRecord city = (CityRecord) cities.get(position);
        // The name set below must not start a new search; the watcher hides the list and shows
        // the pickers again.
        f.hasSearched = true;
        // setText runs the field's text watchers at once, which is why hasSearched must already be
        // true here.
        this.searchInput.setText(city.name);
        // Both the view model label and selectedText get the zone; TimeChangeListener reads
        // selectedText when the time picker changes later.
        f.viewModel.label.setValue(city.timeZone);
        f.selectedText = city.timeZone;
        // DatePicker months are 0-based.
        f.viewModel.julDayData.setValue(AstroUtils.julianDayOf(this.datePicker.getYear(), this.datePicker.getMonth() + 1,
                this.datePicker.getDayOfMonth(), this.timePicker.getHour(), this.timePicker.getMinute(), city.timeZone));
        this.searchInput.clearFocus();
        // The keyboard service comes from the tapped row's context, and the field's window token
        // names the window to close it in.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
    }
}
