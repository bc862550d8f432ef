/*
 * Static helpers for the app's screens. View model factories and extras come from the owner.
 * Display names come from string resources looked up by name, and the name itself is used when no
 * resource exists. Filter positions are turned into stored values through fixed arrays. The chart
 * and planet names are drawn into a bitmap for sharing. An instance also serves as a font callback
 * whose two hooks do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * App statics: the view model factory and extras of a screen, display names looked up from
 * string resources, and the chart image for sharing. Also the base of a few small state objects,
 * and a font callback whose base methods do nothing.
 */
public class AppUtils {

    /**
     * The factory that creates the screen's view models (ChartViewModel gets the application).
     */
    public static ViewModelProvider.Factory getFactory(HasDefaultViewModelProviderFactory owner) {
        // Gives the owner's default factory unchanged, so view models are created the way the
        // owner defines.
        return owner.getDefaultViewModelProviderFactory();
    }

    public static CreationExtras getCreationExtras(HasDefaultViewModelProviderFactory owner) {
        return owner.getDefaultViewModelCreationExtras();
    }

    /** Index of the named column in a query's result; throws when the query has no such column. */
    public static int columnIndex(SQLiteStatement statement, String name) {
        // Throws when the column is missing, so a column renamed in the query fails at once
        // instead of reading index -1.
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /**
     * The string resource called name, or fallback when the app has none.
     */
    public static String resourceText(Context context, String name, String fallback) {
        // A null name skips the lookup; getIdentifier gives 0 when the package has no string of
        // that name, and 0 is what selects the fallback.
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }

    /**
     * Display name of a channel or centre: "Foo Bar-Baz" is looked up as "Foo_Bar_BazName".
     */
    public static String channelName(Context context, String name) {
        // Trace: "solar plexus" becomes "solar_plexusName" and then "Solar_plexusName"; only the
        // first character is uppercased, using the default locale.
        String key = name.replace(" ", "_").replace("-", "_") + "Name";
        return resourceText(context, key.substring(0, 1).toUpperCase() + key.substring(1), name);
    }

    /**
     * The id doubles as the fallback, so an unknown id is shown as it is stored.
     */
    public static String crossName(Context context, String id) {
        return resourceText(context, id, id);
    }

    public static String energyName(Context context, String value) {
        return resourceText(context, value, value);
    }

    /**
     * The type stored for a chart, for each position of the load screen's type filter (position
     * 0 is "all").
     */
    public static final String[] TYPES = {"", "Manifestor", "Projector", "Manifesting Generator", "Generator", "Reflector"};

    /**
     * The centres, in the order of the load screen's centre lists.
     */
    public static final String[] CENTERS = {"root", "sacral", "solar plexus", "spleen", "heart", "g", "throat", "ajna", "head"};

    /**
     * The definitions, in the order of the load screen's definition list.
     */
    public static final String[] DEFINITIONS = {"No Definition", "Single Definition", "Split Definition",
            "Triple Split Definition", "Quadruple Split Definition"};

    /**
     * Positions outside the array throw ArrayIndexOutOfBoundsException; position 0 gives the empty
     * string used for "all".
     */
    public static String filterValue(int position) {
        return TYPES[position];
    }

    public static String labelForPosition(int position) {
        return CENTERS[position];
    }

    /**
     * Despite its name, this gives the DEFINITIONS entry at position, e.g. 2 gives "Split
     * Definition".
     */
    public static String centerName(int position) {
        return DEFINITIONS[position];
    }

    /**
     * The chart drawn on the background colour, with the planet names, when given, in a column
     * below it.
     */
    public static Bitmap renderShareBitmap(Context context, Drawable chart, String[] planetNames) {
        // The image is at least 1080 pixels square: an 800 by 600 drawable gives size 1080 and
        // textSize 27.
        int size = Math.max(Math.max(chart.getIntrinsicWidth(), chart.getIntrinsicHeight()), 1080);
        float textSize = size / 40f;
        int rows = planetNames == null ? 0 : planetNames.length;
        // Each name adds a line of 1.4 text sizes below the square, e.g. 13 names at 27 px add
        // round(491.4) = 491 rows of pixels.
        Bitmap bitmap = Bitmap.createBitmap(size, size + Math.round(rows * textSize * 1.4f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ThemeUtils.backgroundColor(context));
        // The bounds stretch the drawable to fill the whole square, whatever its own aspect ratio.
        chart.setBounds(0, 0, size, size);
        chart.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ThemeUtils.textColor(context));
        paint.setTextSize(textSize);
        for (int i = 0; i < rows; i++) {
            // Baselines start one line height below the square, so the first name sits at 1080 +
            // 37.8 with a left indent of one text size.
            canvas.drawText(planetNames[i], textSize, size + (i + 1) * textSize * 1.4f, paint);
        }
        return bitmap;
    }

    /**
     * Empty hooks: subclasses override only the callback they need.
     */
    public void onFontRetrieved(Typeface typeface) {
    }

    public void applyTypeface(Typeface typeface) {
    }
}
