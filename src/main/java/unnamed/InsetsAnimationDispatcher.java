/*
 * Walks a view tree depth first during an insets animation and lets each view's stored callback
 * transform the insets before they reach that view's children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * Hands the progress of an insets animation to the animation callbacks of a view tree.
 */
public final class InsetsAnimationDispatcher {
    public static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);

    /**
     * Calls the callback kept in the view's insets-animation tag, then the children's, unless a
     * callback stops the dispatch to its subtree.
     */
    public static void dispatchProgress(View view, WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> animations) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof WindowInsetsAnimationCompat.Callback) {
            WindowInsetsAnimationCompat.Callback callback = (WindowInsetsAnimationCompat.Callback) tag;
            // The returned insets replace the input for this view's whole subtree only; siblings
            // still receive the insets their parent passed down.
            insets = callback.onProgress(insets, animations);
            // DISPATCH_MODE_STOP ends the walk below this view only; the other branches of the
            // tree carry on.
            if (callback.getDispatchMode() == WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion depth equals tree depth; views without a tagged callback pass the insets
            // through unchanged.
            for (int i = 0; i < group.getChildCount(); i++) {
                dispatchProgress(group.getChildAt(i), insets, animations);
            }
        }
    }
}
