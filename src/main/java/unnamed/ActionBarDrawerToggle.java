/*
 * Extends the androidx toggle and keeps public handles on the pieces it uses. Other code can move
 * the arrow with setPosition and open or close the start drawer with toggle. A ToolbarDelegate is
 * made on the same toolbar.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * androidx's ActionBarDrawerToggle with the parts the drawer screens reach into: the drawer, the
 * arrow, the toolbar delegate, the two descriptions, the arrow position and toggling the drawer.
 */
public final class ActionBarDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public final ToolbarDelegate mActivityImpl;
    /** Descriptions of the toggle; 0 keeps the toolbar's own description. */
    public final int mOpenDrawerContentDescRes = 0;
    public final int mCloseDrawerContentDescRes = 0;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // 0 and 0 are passed as the description resources; mSlider can only be read after super
        // has created the arrow drawable.
        super(activity, drawerLayout, toolbar, 0, 0);
        this.mDrawerLayout = drawerLayout;
        this.mSlider = getDrawerArrowDrawable();
        this.mActivityImpl = new ToolbarDelegate(toolbar);
    }

    /**
     * Sets the arrow between the burger (0) and the arrow (1); at the ends it is also mirrored.
     */
    public void setPosition(float position) {
        // The mirror changes only at exactly 0 or 1; in between, at 0.5 for example, the progress
        // moves and the mirror stays as last set.
        if (position == 1.0F) {
            mSlider.setVerticalMirror(true);
        } else if (position == 0.0F) {
            mSlider.setVerticalMirror(false);
        }
        mSlider.setProgress(position);
    }

    /**
     * Closes the start drawer when it shows, opens it otherwise.
     */
    public void toggle() {
        // isDrawerVisible is true while the drawer is even partly on screen, so a half-dragged
        // drawer is closed.
        if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }
}
