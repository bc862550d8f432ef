/*
 * Makes the action bar context view visible when an animation starts. When the animation ends, it
 * applies the visibility value held in mode, unless the animation was cancelled in between.
 * Starting again clears the cancel flag.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeDismissListener implements ViewAnimationListener {
    public boolean cancelled;
    public final ActionBarContextView actionBarView;
    public byte mode;

    public ActionModeDismissListener(ActionBarContextView actionBarView) {
        this.actionBarView = actionBarView;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd() {
        if (this.cancelled) {
            return;
        }
        this.actionBarView.setVisibility(this.mode);
    }

    @Override
    public final void onAnimationStart() {
        this.actionBarView.setVisibility(0);
        this.cancelled = false;
    }
}
