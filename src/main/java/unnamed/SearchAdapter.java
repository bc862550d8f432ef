/*
 * An ArrayAdapter that recolours each result row to the theme's text colour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of search results in the given row layout (its root is the TextView), in the theme's text
 * colour. Kind 1 lists charts, kind 2 city suggestions.
 */
public final class SearchAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Tags the list the adapter serves; getView does not read it.
     */
    public final byte kind;

    public SearchAdapter(Context context, int layout, byte kind) {
        super(context, layout);
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout's root to be a TextView; any other root throws
        // ClassCastException.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Applied on every call because recycled rows come back through convertView.
        view.setTextColor(ThemeUtils.textColor(getContext()));
        return view;
    }
}
