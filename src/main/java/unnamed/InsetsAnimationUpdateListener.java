/*
 * Drives one frame of a window-insets animation on each ValueAnimator tick. It pushes the
 * animator's progress into the shared WindowInsetsAnimationCompat and builds insets that blend the
 * start and end insets for the types in typeMask. It then hands those insets, with the animation,
 * to InsetsAnimationDispatcher.dispatchProgress for the stored view. The five fields are set once
 * in the constructor and read on every update, so one listener serves exactly one animation run.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Collections;

public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final WindowInsetsAnimationCompat state;
    public final WindowInsetsCompat startInsets;
    public final WindowInsetsCompat endInsets;
    public final int typeMask;

    public InsetsAnimationUpdateListener(WindowInsetsAnimationCompat animation, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int typeMask, View view) {
        this.state = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Raw progress from the animator, from 0 at the start to 1 at the end, before any
        // interpolation.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        WindowInsetsAnimationCompat animation = this.state;
        animation.setFraction(animatedFraction);
        // Reads back the fraction after the animation's own interpolator has been applied, so the
        // blend below follows its easing curve.
        float fraction = animation.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.DEFAULT_INTERPOLATOR;
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsCompat insets = this.startInsets;
        // The builder is seeded from the start insets; it picks its implementation by platform level.
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
        // Types in the mask are interpolated between both insets; all others keep the start values.
        for (int type = 1; type <= 512; type <<= 1) {
            int mask = this.typeMask;
            WindowInsetsCompat impl = insets;
            if ((type & mask) == 0) {
                builder.setInsets(type, impl.getInsets(type));
            } else {
                Insets start = impl.getInsets(type);
                Insets end = this.endInsets.getInsets(type);
                float remaining = 1.0f - fraction;
                // Each side passes (start - end) * (1 - fraction), plus 0.5 before the int cast so
                // positive products round to nearest; e.g. start.top 100, end.top 0, fraction 0.25
                // gives 100 * 0.75 + 0.5 = 75.5, so 75 is passed.
                builder.setInsets(type, WindowInsetsWrapper.inset(start, (int) ((((float) (start.left - end.left)) * remaining) + 0.5d), (int) ((((float) (start.top - end.top)) * remaining) + 0.5d), (int) ((((float) (start.right - end.right)) * remaining) + 0.5d), (int) ((((float) (start.bottom - end.bottom)) * remaining) + 0.5d)));
            }
        }
        InsetsAnimationDispatcher.dispatchProgress(this.view, builder.build(), Collections.singletonList(animation));
    }
}
