/*
 * Keeps one container ViewGroup, set in the constructor and never replaced.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A fragment container whose view transition ends once an animation is done (TaskRunnable kind 1).
 */
public final class ViewTransitionHolder {
    public final ViewGroup container;

    public ViewTransitionHolder(ViewGroup container) {
        this.container = container;
    }
}
