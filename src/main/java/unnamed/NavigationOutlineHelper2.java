/*
 * Sets the given NavigationView's outline provider to an OutlineProviderAdapter that holds this
 * helper.
 */
package unnamed;

import com.google.android.material.navigation.NavigationView;

public final class NavigationOutlineHelper2 extends NavigationOutlineHelper {
    public NavigationOutlineHelper2(NavigationView view) {
        view.setOutlineProvider(new OutlineProviderAdapter(this, (byte) 1));
    }
}
