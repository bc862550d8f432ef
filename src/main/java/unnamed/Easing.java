/*
 * Holds the two fallback interpolators: linear for fading and linear-out-slow-in for scaling, both
 * taken from Material's AnimationUtils.
 */
package unnamed;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Default interpolators of the end icon animations, used when the theme sets none.
 */
public final class Easing {
    public static final TimeInterpolator FADE_DEFAULT = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator SCALE_DEFAULT = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
}
