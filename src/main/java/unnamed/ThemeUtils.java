/*
 * Static helpers that read colours, theme attributes and intent extras, and show alert dialogs.
 * Every colour getter goes through themeColor, which first looks in the private "settings"
 * preferences and only then asks the theme, so a colour chosen by the user overrides the theme.
 * Each getter also carries a fixed last-resort colour, used when the theme lacks the attribute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.color.MaterialColors;

import de.TELVORIO.HumanDesignOffline.R;

import java.io.Serializable;

/**
 * The app's colours and a few screen helpers. A colour picked in the colour settings
 * ("color_*" in the settings preferences) wins over the theme's colour.
 */
public final class ThemeUtils {

    /**
     * Looked up on every call, so a colour saved a moment ago is seen by the next lookup.
     */
    public static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * The stored colour for key, or the theme's colour of attr when none is stored.
     */
    public static int themeColor(Context context, String key, int attr, int fallback) {
        SharedPreferences prefs = settings(context);
        // contains is checked first because getInt alone would turn a missing key into fallback
        // and never reach the theme. Example: with no "color_text" stored, textColor gives the
        // theme's textColorPrimary, and black only if the theme doesn't resolve it.
        if (prefs.contains(key)) {
            return prefs.getInt(key, fallback);
        }
        return MaterialColors.getColor(context, attr, fallback);
    }

    public static int textColor(Context context) {
        return themeColor(context, "color_text", android.R.attr.textColorPrimary, 0xFF000000);
    }

    public static int backgroundColor(Context context) {
        return themeColor(context, "color_background", android.R.attr.colorBackground, 0xFFFFFFFF);
    }

    public static int accentColor(Context context) {
        return themeColor(context, "color_accent", R.attr.colorAccent, 0xFF008577);
    }

    public static int primaryColor(Context context) {
        return themeColor(context, "color_primary", R.attr.colorPrimary, 0xFF3F51B5);
    }

    public static int secondaryColor(Context context) {
        return themeColor(context, "color_secondary", R.attr.colorPrimaryDark, 0xFF303F9F);
    }

    /**
     * An integer theme attribute, or def when the theme doesn't set it.
     */
    public static int resolveInteger(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        // The flag true follows references to their final value; an attribute that resolves to any
        // type other than a decimal integer, such as a hex integer or a dimension, still yields
        // def.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return def;
    }

    /**
     * The serializable extra under key when it is of the given type, else null.
     */
    public static <T> T getExtra(Intent intent, String key, Class<T> type) {
        if (intent == null) {
            return null;
        }
        Serializable value = intent.getSerializableExtra(key);
        // A value of another class yields null rather than a ClassCastException, and so does a
        // missing key.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static void showDialog(Activity activity, int titleRes, int messageRes,
            DialogInterface.OnClickListener listener, String... buttons) {
        showDialog(activity, activity.getString(titleRes), activity.getString(messageRes), listener, buttons);
    }

    /**
     * A dialog whose first button runs listener. A second button, when given, only closes it.
     */
    public static void showDialog(Activity activity, String title, String message,
            DialogInterface.OnClickListener listener, String... buttons) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        // With no button texts, the platform's OK label is used.
        builder.setPositiveButton(buttons.length > 0 ? buttons[0] : activity.getString(android.R.string.ok), listener);
        if (buttons.length > 1) {
            // A null listener leaves the dialog's default behaviour of dismissing on tap.
            builder.setNegativeButton(buttons[1], null);
        }
        builder.show();
    }
}
