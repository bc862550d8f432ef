/*
 * Moves keyboard focus into the navigation view when its drawer opens and back to the earlier
 * focused view when it closes. saveFocus records that view weakly, once per open-close cycle, on
 * slide or open. Closing clears the record. Events for other drawers are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class NavigationViewDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NavigationView navigationView;
    public WeakReference lastFocus;

    public NavigationViewDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
        lastFocus = null;
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        if (view == navigationView) {
            // Slides from a drawer that is already open do not record focus.
            if ((view.getParent() instanceof DrawerLayout) && ((DrawerLayout) view.getParent()).isDrawerOpen(view)) {
                return;
            }
            saveFocus();
        }
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        if (drawerView != navigationView) {
            return;
        }
        saveFocus();
        // Focus moves in only when the view is attached and not in touch mode.
        if (drawerView.isAttachedToWindow() && !drawerView.isInTouchMode()) {
            drawerView.requestFocus();
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        if (drawerView == navigationView) {
            WeakReference weakReference = lastFocus;
            if (weakReference == null) {
                return;
            }
            View view = (View) weakReference.get();
            if (view != null && view.isAttachedToWindow() && !view.isInTouchMode()) {
                view.requestFocus();
                // The record is cleared on every close, whether or not focus came back, so the
                // next open saves afresh.
                lastFocus = null;
            } else {
                lastFocus = null;
            }
        }
    }

    // Remembers the activity's focused view once, unless the navigation view already has focus.
    public final void saveFocus() {
        if (lastFocus == null) {
            View focused = null;
            if (!navigationView.hasFocus()) {
                Context context = navigationView.getContext();
                // Unwraps context wrappers until an Activity appears; a chain without one leaves
                // focused null.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    focused = ((Activity) context).getCurrentFocus();
                }
            }
            // A reference to null is still stored, so later calls in the same cycle skip saving
            // and closing restores nothing.
            lastFocus = new WeakReference<>(focused);
        }
    }
}
