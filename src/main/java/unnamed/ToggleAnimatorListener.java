/*
 * Shows or hides the end icon of the delegate's layout around an animation. Tag 0 makes the icon
 * visible when the animation starts, and tag 1 hides it when the animation ends. Every other tag
 * and event pair falls through to the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public final byte tag;
    public final EndIconFadeDelegate delegate;

    public ToggleAnimatorListener(EndIconFadeDelegate endIconFadeDelegate, byte tag) {
        this.tag = tag;
        this.delegate = endIconFadeDelegate;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.tag) {
            case 1:
                // Hidden only at the end, so the icon stays visible for the whole animation.
                this.delegate.endLayout.setEndIconVisible(false);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.tag) {
            case 0:
                // Shown at the start, so the icon is visible for the whole animation.
                this.delegate.endLayout.setEndIconVisible(true);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
