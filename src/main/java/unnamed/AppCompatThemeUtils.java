/*
 * Colour lookups for the current theme, passed straight to appcompat's ThemeUtils, plus the
 * single-state arrays that tint tables pair with colours to build colour state lists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ThemeUtils;

/**
 * Theme colour lookups and view state sets of appcompat's ThemeUtils, under the short names the
 * tint tables use: b disabled, c focused, d pressed, e checked, f empty.
 */
public final class AppCompatThemeUtils {
    /**
     * A negative attribute in a state set matches when that state is absent, so this set matches
     * any view that is not enabled.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * An empty set matches every state, so a table uses it as its last entry, the default colour.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    /** The theme colour of attr as it shows on a disabled view. */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        // Passed straight to appcompat, which works out how the colour looks when disabled.
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static int getThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
