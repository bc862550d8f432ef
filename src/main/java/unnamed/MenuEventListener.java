package unnamed;

import android.view.MenuItem;

/**
 * Receives both menu changes and item selections for the same menu object.
 */
public interface MenuEventListener {

    void onMenuChanged(w30 menu);
    boolean onMenuItemSelected(w30 menu, MenuItem item);
}
