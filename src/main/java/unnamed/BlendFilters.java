/*
 * Builds colour filters from a colour and a blend mode; srcAtop hands the mode over as an Object,
 * and create casts it back.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

/**
 * Blend mode colour filters (API 29 and up), kept apart so older platforms never load them.
 */
public final class BlendFilters {
    public static Object srcAtop() {
        return BlendMode.SRC_ATOP;
    }

    public static ColorFilter create(int color, Object blendMode) {
        return new BlendModeColorFilter(color, (BlendMode) blendMode);
    }
}
