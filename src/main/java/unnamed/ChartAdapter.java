/*
 * An ArrayAdapter for spinners in which every row, closed or dropped down, gets textColor; the
 * platform's simple spinner layouts supply the rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner and list entries (strings or styled text) drawn in one text colour.
 */
public final class ChartAdapter extends ArrayAdapter<Object> {
    public final int textColor;

    public ChartAdapter(Context context, int textColor) {
        // Starts from a new ArrayList so that entries can be added and removed later, as
        // ChartObserver does for GeneKeys.
        this(context, new ArrayList<>(), textColor);
    }

    public ChartAdapter(Context context, List items, int textColor) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every bind because convertView may be a recycled row; without it the layout's own
        // text colour would show.
        view.setTextColor(this.textColor);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setTextColor(this.textColor);
        return view;
    }
}
