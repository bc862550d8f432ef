/*
 * Closes the soft keyboard when the place field loses focus.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The place field of the chart fragment: when it loses the focus, the soft keyboard closes.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    /**
     * Stored but never read by this listener.
     */
    public final DateTimeFragment fragment;
    public final EditText searchInput;

    public SearchFocusListener(DateTimeFragment fragment, EditText searchInput) {
        this.fragment = fragment;
        this.searchInput = searchInput;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The window token is taken from searchInput, not from the view handed in, and
                // flags 0 request no special hide behaviour.
                imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            }
        }
    }
}
