/*
 * Keeps a set of views hidden until the root's next layout pass: onGlobalLayout fires, unregisters
 * itself from the root's tree observer, then makes every listed view visible.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Waits for the root's next layout, then shows the views that were held back for it; it listens
 * once.
 */
public final class LayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Raw list whose elements must all be Views, since each one is cast when shown.
     */
    public final ArrayList views;
    public final View root;

    public LayoutWaiter(ArrayList views, View root) {
        this.views = views;
        this.root = root;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps later layout passes from running this again.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        for (Object view : views) {
            ((View) view).setVisibility(View.VISIBLE);
        }
    }
}
