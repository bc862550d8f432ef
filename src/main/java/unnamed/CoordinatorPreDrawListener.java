/*
 * Before each draw pass, calls dispatchDependentViewsChanged for every child of the
 * CoordinatorLayout, so the views that depend on them get updated, and returns true so the draw
 * goes ahead.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
            coordinatorLayout.dispatchDependentViewsChanged(coordinatorLayout.getChildAt(i));
        }
        return true;
    }
}
