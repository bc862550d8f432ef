package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final InsetsAnimation state;
    public final WindowInsetsWrapper startInsets;
    public final WindowInsetsWrapper endInsets;
    public final int typeMask;

    public InsetsAnimationUpdateListener(InsetsAnimation animation, WindowInsetsWrapper startInsets, WindowInsetsWrapper endInsets, int typeMask, View view) {
        this.state = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation animation = this.state;
        // The raw fraction is stored first, so the interpolated fraction read next belongs to this
        // frame.
        animation.impl.setFraction(animatedFraction);
        float fraction = animation.impl.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationDispatcher.DEFAULT_INTERPOLATOR;
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsWrapper insets = this.startInsets;
        // The builder is seeded from the start insets and picked by platform level.
        WindowInsetsBuilder builder = sdkInt >= 36 ? new WindowInsetsBuilderApi36(insets) : sdkInt >= 35 ? new WindowInsetsBuilderApi35(insets) : sdkInt >= 34 ? new WindowInsetsBuilderApi34(insets) : sdkInt >= 31 ? new WindowInsetsBuilderApi31(insets) : sdkInt >= 30 ? new WindowInsetsBuilderApi30(insets) : sdkInt >= 29 ? new WindowInsetsBuilderApi29(insets) : new WindowInsetsBuilderBase(insets);
        // Types in the mask are interpolated between both insets; all others keep the start values.
        for (int type = 1; type <= 512; type <<= 1) {
            int mask = this.typeMask;
            WindowInsetsImpl impl = insets.impl;
            if ((type & mask) == 0) {
                builder.setInsets(type, impl.getInsets(type));
            } else {
                InsetValues start = impl.getInsets(type);
                InsetValues end = this.endInsets.impl.getInsets(type);
                float remaining = 1.0f - fraction;
                // Each side passes (start - end) * (1 - fraction) + 0.5, truncated. For example,
                // bottom going from 300 to 0 at fraction 0.25 gives (int) 225.5 = 225.
                builder.setInsets(type, WindowInsetsWrapper.inset(start, (int) ((((float) (start.left - end.left)) * remaining) + 0.5d), (int) ((((float) (start.top - end.top)) * remaining) + 0.5d), (int) ((((float) (start.right - end.right)) * remaining) + 0.5d), (int) ((((float) (start.bottom - end.bottom)) * remaining) + 0.5d)));
            }
        }
        // Listeners receive the built insets and a one-element list holding only this animation.
        InsetsAnimationDispatcher.dispatchProgress(this.view, builder.build(), Collections.singletonList(animation));
    }
}
