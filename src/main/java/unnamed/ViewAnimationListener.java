/*
 * Adapts androidx's per-view animator listener to a view-free one: the three default methods drop
 * the View and forward, so an implementer writes only the no-argument methods.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * A view animation listener that does not need the animated view.
 */
public interface ViewAnimationListener extends ViewPropertyAnimatorListener {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();

    @Override
    default void onAnimationStart(View view) {
        onAnimationStart();
    }

    @Override
    default void onAnimationEnd(View view) {
        onAnimationEnd();
    }

    @Override
    default void onAnimationCancel(View view) {
        onAnimationCancel();
    }
}
