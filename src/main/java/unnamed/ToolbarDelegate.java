/*
 * Sets the accessibility description of the toolbar's navigation button, and can put back the one
 * the toolbar had when this delegate was made.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * The drawer toggle's hold on a toolbar (ActionBarDrawerToggle's toolbar delegate).
 */
public final class ToolbarDelegate {
    public final Toolbar toolbar;
    public final CharSequence defaultDescription;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Captured once here, so a description set on the toolbar later is not what 0 restores.
        this.defaultDescription = toolbar == null ? null : toolbar.getNavigationContentDescription();
    }

    /**
     * Describes the navigation button; 0 restores the toolbar's own description.
     */
    public void setActionBarDescription(int resId) {
        if (resId == 0) {
            toolbar.setNavigationContentDescription(defaultDescription);
        } else {
            toolbar.setNavigationContentDescription(resId);
        }
    }
}
