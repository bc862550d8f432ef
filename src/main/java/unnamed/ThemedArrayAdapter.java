/*
 * An ArrayAdapter that recolours every row it returns. Both the closed view and the drop-down rows
 * pass through paint, which sets the stored text and background colours. The kind only picks the
 * row layouts at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Entries drawn in the given text colour on the given background. Kind 0 is for lists, kind 1
 * for a spinner.
 */
public final class ThemedArrayAdapter extends ArrayAdapter<Object> {
    public final int backgroundColor;
    public final int textColor;
    public final byte kind;

    public ThemedArrayAdapter(Context context, int backgroundColor, int textColor, byte kind) {
        // Any nonzero kind counts as the spinner case.
        super(context, kind == 0 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_spinner_item);
        if (kind != 0) {
            // A spinner needs a separate layout for its open list; kind 0 never sets one.
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return paint(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return paint(super.getDropDownView(position, convertView, parent));
    }

    public View paint(View view) {
        ((TextView) view).setTextColor(this.textColor);
        view.setBackgroundColor(this.backgroundColor);
        return view;
    }
}
