/*
 * Static pass-throughs to androidx.core's ColorUtils plus one clamp, so screens depend only on
 * these names.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * The colour helpers of androidx.core's ColorUtils under the names the screens call, handing on
 * to the real class where it has the member.
 */
public final class ColorUtils2 {
    /** Per-thread scratch array, as ColorUtils keeps for its conversions. */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static double calculateLuminance(int color) {
        // Relative luminance of the colour, from 0 for black to 1 for white.
        return ColorUtils.calculateLuminance(color);
    }

    /** The overlay colour laid over the background colour (alpha compositing). */
    public static int compositeOnto(int background, int overlay) {
        // compositeColors takes the foreground first, so the two arguments are passed in swapped
        // order.
        return ColorUtils.compositeColors(overlay, background);
    }

    /** A colour component clamped to 0..255. */
    public static int clampComponent(int value) {
        // For example, -5 becomes 0 and 300 becomes 255.
        return Math.max(0, Math.min(255, value));
    }
}
