/*
 * Holds a target and a kind, and handleOnBackPressed branches on the kind. The one-argument
 * constructor makes the enabled drawer callback. The two-argument constructor makes a disabled
 * callback that its screen turns on. Any kind other than 2 or 3 takes the drawer path and casts
 * the target to NavigationDrawerActivity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;

import de.TELVORIO.HumanDesignOffline.LicensesActivity;
import de.TELVORIO.HumanDesignOffline.TransitActivity;

/**
 * Back-press callback selected by {@code kind}: 0, the drawer screens, closes an open drawer and
 * otherwise hands the press on; 2 goes from a licence text back to the licence list; 3 closes the
 * zone editor of TransitActivity. Kinds 2 and 3 start disabled and are enabled by their screens.
 */
public final class ActivityCallback extends OnBackPressedCallback {
    public final byte kind;
    public final Object target;

    public ActivityCallback(NavigationDrawerActivity activity) {
        // Enabled at once, so it intercepts back presses from the start.
        super(true);
        this.kind = 0;
        this.target = activity;
    }

    public ActivityCallback(Object target, byte kind) {
        super(false);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2 -> {
                LicensesActivity a = (LicensesActivity) target;
                a.scrollView.setVisibility(View.GONE);
                a.licenseList.setVisibility(View.VISIBLE);
                // Disabled again, so the next back press is no longer taken by this callback.
                setEnabled(false);
            }
            case 3 -> ((TransitActivity) target).hideZoneEditor();
            default -> {
                NavigationDrawerActivity a = (NavigationDrawerActivity) target;
                DrawerLayout drawer = a.drawerLayout;
                // drawerLayout may be null; then the press is handed on.
                if (drawer != null && drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    // Steps aside for one press so the next callback or the default back runs.
                    setEnabled(false);
                    a.getOnBackPressedDispatcher().onBackPressed();
                    // Re-enabled afterwards, so a later press is intercepted again, for example to
                    // close a drawer opened in between.
                    setEnabled(true);
                }
            }
        }
    }
}
