/*
 * An ArrayAdapter of plain strings, each drawn in the platform's single-text-line row, that also
 * holds the chart screen it serves.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import de.TELVORIO.HumanDesignOffline.ChartActivity;

/**
 * The city suggestions under ChartActivity's place field, one text row each.
 */
public final class SuggestionAdapter extends ArrayAdapter<String> {
    public final ChartActivity activity;

    public SuggestionAdapter(Context context, ChartActivity activity) {
        // Only the row layout is given, so the list starts empty and is filled through add calls.
        super(context, android.R.layout.simple_list_item_1);
        this.activity = activity;
    }
}
