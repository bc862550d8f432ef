/*
 * Applies an animator's current Float value to an end icon view: type 0 sets its alpha, and any
 * other type sets both the X and Y scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class TypedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final EndIconFadeDelegate owner;

    public TypedAnimatorListener(EndIconFadeDelegate owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte type = this.type;
        EndIconFadeDelegate endIconFadeDelegate = this.owner;
        float value;
        View view;
        switch(type) {
            case 0:
                // The animated value must be a Float; anything else throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                value = (Float)animator.getAnimatedValue();
                view = endIconFadeDelegate.endIconView;
                view.setAlpha(value);
                break;
            default:
                value = (Float)animator.getAnimatedValue();
                view = endIconFadeDelegate.endIconView;
                view.setScaleX(value);
                view.setScaleY(value);
        }
    }
}
