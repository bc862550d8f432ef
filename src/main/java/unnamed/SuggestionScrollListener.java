/*
 * Hides the soft keyboard as soon as the user starts dragging the suggestion list; other scroll
 * states are ignored, and the per-item scroll callback does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;

/**
 * Scrolling the city suggestions by touch closes the soft keyboard, so the whole list shows.
 */
public final class SuggestionScrollListener implements AbsListView.OnScrollListener {
    public final NavigationDrawerActivity activity;
    public final EditText searchView;

    public SuggestionScrollListener(NavigationDrawerActivity activity, EditText searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag counts, so a fling or a return to idle never reaches
        // this branch.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // The service is looked up on the activity, and the search field's token picks the
            // window.
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Left empty, since only state changes matter here.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
