/*
 * Cancel handler for a view animation. It clears the view's animation, ends the view transition on
 * the container's a, calls d on the operation state, and logs a verbose line when
 * FragmentManager.F(2) returns true.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class FragmentAnimationCancel implements ia {

    public FragmentAnimationCancel(qk qkState, uk animationSet,
                              ri0 operation, View animatingView) {
        this.view = animatingView;
        this.container = animationSet;
        this.operationState = qkState;
        this.operation = operation;
    }

    public final ri0 operation;
    public final qk operationState;
    public final uk container;
    public final View view;

    @Override
    public void onCancel() {
        this.view.clearAnimation();
        this.container.a.endViewTransition(this.view);
        this.operationState.d();
        if (FragmentManager.F(2)) {
            Log.v("FragmentManager", "Animation from operation " + this.operation + " has been cancelled.");
        }

    }
}
