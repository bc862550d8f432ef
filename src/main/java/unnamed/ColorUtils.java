/*
 * Static helpers for colours and shape drawables. Colours come from ThemeUtils or from a colour
 * stored in the settings, and sizes given in dp are scaled by the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import com.google.android.material.color.MaterialColors;

import de.TELVORIO.HumanDesignOffline.R;

import java.util.ArrayList;

/**
 * Surface colours and the drawables of fields, cards and dialogs, built from the theme colours of
 * ThemeUtils.
 */
public final class ColorUtils {

    /**
     * Entries of the last search shown in a list; cleared together with the list's adapter.
     */
    public static final ArrayList g = new ArrayList();

    /**
     * color with its alpha replaced by alpha (0 to 255).
     */
    public static int withAlpha(int color, int alpha) {
        // For example, withAlpha(0xFF336699, 128) gives 0x80336699, with the RGB part unchanged.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int clamp(int value, int min, int max) {
        // clamp(300, 0, 255) gives 255. If min is above max, min is returned.
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Colour of lists, cards and other surfaces: the picked background colour when one is
     * stored, else the theme's surface colour.
     */
    public static int surfaceColor(Context context) {
        // A stored background colour wins over the theme.
        if (ThemeUtils.settings(context).contains("color_background")) {
            return ThemeUtils.backgroundColor(context);
        }
        // The background colour is the fallback when the theme does not define colorSurface.
        return MaterialColors.getColor(context, R.attr.colorSurface, ThemeUtils.backgroundColor(context));
    }

    public static GradientDrawable rounded(Context context, int color, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is given in dp and converted to pixels, so 8 dp at density 2 becomes 16 px.
        drawable.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Rounded surface with a thin outline in the accent colour, for input fields.
     */
    public static Drawable createFieldBackground(Context context) {
        GradientDrawable drawable = rounded(context, surfaceColor(context), 8f);
        // The stroke is 1 dp rounded to whole pixels, for example 2 px at density 2 and 1 px at
        // density 0.75. Alpha 128 draws the accent half transparent.
        drawable.setStroke(Math.round(context.getResources().getDisplayMetrics().density),
                withAlpha(ThemeUtils.accentColor(context), 128));
        return drawable;
    }

    public static Drawable cardBackground(Context context) {
        return rounded(context, surfaceColor(context), 12f);
    }

    public static Drawable createDialogBackground(Context context) {
        // Dialogs use the background colour directly rather than surfaceColor, so the theme's
        // surface colour never applies to them.
        return rounded(context, ThemeUtils.backgroundColor(context), 16f);
    }

    /**
     * Lets the activity draw behind the system bars; the views take the insets themselves.
     */
    public static void applyEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
