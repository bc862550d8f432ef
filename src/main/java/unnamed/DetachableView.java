/*
 * Holds the single view that is later taken out of its parent.
 */
package unnamed;

import android.view.View;

/**
 * A view that ModeRunnable kind 20 removes from its parent.
 */
public final class DetachableView {
    public final View view;

    public DetachableView(View view) {
        this.view = view;
    }
}
