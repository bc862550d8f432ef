/*
 * Keeps a text field's end padding equal to the width of the label laid over it plus a fixed gap.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The zone label drawn over the end of a place field: whenever the label is laid out, the field's
 * end padding makes room for it, so typed text never runs under it.
 */
public final class MarginLayoutListener implements View.OnLayoutChangeListener {
    public final int padding;
    public final EditText searchView;

    public MarginLayoutListener(int padding, EditText searchView) {
        this.padding = padding;
        this.searchView = searchView;
    }

    @Override
    public final void onLayoutChange(View label, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The width comes from the new bounds, and a gone label counts as 0. Example: right 220,
        // left 100 and padding 16 give 136; a gone label gives 16.
        int end = (label.getVisibility() == View.GONE ? 0 : right - left) + this.padding;
        EditText field = this.searchView;
        // Padding is changed only when it differs, so repeated layouts at the same width leave the
        // field untouched.
        if (field.getPaddingEnd() != end) {
            field.setPaddingRelative(field.getPaddingStart(), field.getPaddingTop(), end, field.getPaddingBottom());
        }
    }
}
