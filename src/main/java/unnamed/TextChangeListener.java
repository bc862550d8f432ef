/*
 * Serves as the text watcher for three different owners, chosen by kind. Kind 0 turns each edit of
 * a ChartActivity's place field into a city search. Kind 1 forwards the before and after events to
 * the tracker of a TrackedEditText. Any other kind refreshes a NewChartActivity's keep button on
 * each change. Events that a kind doesn't list are ignored.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.MutableLiveData;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.NewChartActivity;

import java.util.Locale;
import java.util.Objects;

public final class TextChangeListener implements TextWatcher {

    public final byte kind;
    /**
     * Cast to the owner type that the kind expects, so a mismatched pair fails with
     * ClassCastException at the first event.
     */
    public final KeyEvent.Callback target;

    public TextChangeListener(KeyEvent.Callback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0 -> {}
            case 1 -> ((TrackedEditText) target).getTracker().onAfterChange();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0 -> {}
            case 1 -> ((TrackedEditText) target).getTracker().onBeforeChange();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0 -> {
                ChartActivity a = (ChartActivity) target;
                String query = a.editText.getText().toString();
                String day = a.editText2.getText().toString();
                String year = a.editText3.getText().toString();
                // Text after the first comma is treated as a country part. If lookupCountry
                // resolves it for the current locale, the result replaces the second field's
                // value, and the query keeps only the text before the comma; for example, "Paris,
                // FR" searches for "Paris".
                int comma = query.indexOf(',');

                if (comma >= 0) {
                    String rawCode = query.substring(comma + 1);
                    Locale currentLocale = a.getResources().getConfiguration().getLocales().get(0);
                    String cleaned = ViewCallback.lookupCountry(rawCode, currentLocale);

                    if (cleaned != null) {
                        day = cleaned;
                    }
                    query = query.substring(0, comma);
                }

                String city = query.trim();
                // Three or more trimmed characters switch the screen from the date and time
                // pickers to the suggestion list.
                if (city.length() >= 3) {
                    a.suggestionList.setVisibility(View.VISIBLE);
                    a.datePicker.setVisibility(View.INVISIBLE);
                    a.timePicker.setVisibility(View.INVISIBLE);

                    CitySearchModel vm = a.chartModel;
                    // The device-wide country, not the app's own locale, is sent along with the
                    // query.
                    String systemCountry = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();

                    // Nur bei geänderter Anfrage neu setzen
                    GeoQuery geoQuery = new GeoQuery(city, day, year, systemCountry);
                    MutableLiveData<GeoQuery> current = vm.geoQuery;
                    // Skipping an equal query keeps observers of geoQuery from firing again, for
                    // example when only trailing spaces were typed.
                    if (!Objects.equals(current.getValue(), geoQuery)) {
                        current.setValue(geoQuery);
                    }
                } else {
                    // Shorter input restores the pickers and clears any pending suggestions.
                    a.suggestionList.setVisibility(View.INVISIBLE);
                    a.datePicker.setVisibility(View.VISIBLE);
                    a.timePicker.setVisibility(View.VISIBLE);

                    // Vorschlagsliste leeren
                    ArrayAdapter<String> adapter = a.suggestionAdapter;
                    if (adapter != null) adapter.clear();
                }
            }
            case 1 -> {}
            default -> {
                NewChartActivity a = (NewChartActivity) target;

                a.updateKeepButton();
            }
        }
    }
}
