/*
 * Static helpers for three jobs. They turn SVG path strings into Path objects and fill each
 * person's shapes of a gate from a fixed palette. They build label-and-value rows inside a
 * LinearLayout card. They also pass calls straight through to WorkManager, a SQL connection and a
 * flow source. Nothing here holds per-instance state; the path map, viewport sizes and colour
 * tables are shared statics.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.PathParser;
import androidx.work.impl.WorkManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Path data of vector drawables and the penta drawing, the rows of the chart details sheet,
 * and a few small hand-overs: cancelling work, counting changed rows, collecting a flow.
 */
public class PathDataParser {
    /** Named paths of the penta drawable, in viewport units. */
    public static Map cachedPaths;
    /**
     * The default viewport is 200 by 200 units; both values are mutable statics.
     */
    public static float viewportWidth = 200f, viewportHeight = 200f;
    /** The penta gates, in the order their base shapes are drawn. */
    public static final int[] signOrder = {1, 2, 5, 7, 8, 13, 14, 15, 29, 31, 33, 46};
    /** One colour per person of a penta (up to five). */
    public static final int[] PERSON_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA};

    public static Path createPath(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }

    /**
     * Fills the shape "gate_n" of each person n (index + 1) in persons with that person's
     * colour and outlines it.
     */
    public static void drawGroup(Activity activity, Canvas canvas, HashMap paths, Paint fill, Paint stroke, int gate, ArrayList persons) {
        // persons holds zero-based Integer indices, and any other element type fails the cast.
        for (Object person : persons) {
            int index = (Integer) person;
            // The key is the gate, an underscore and the one-based person number: gate 13 with
            // index 0 looks up "13_1". A key that is missing is skipped.
            Path path = (Path) paths.get(gate + "_" + (index + 1));
            if (path != null) {
                // The palette wraps around: index 5 takes the first colour again, since 5 % 5 = 0.
                fill.setColor(PERSON_COLORS[index % PERSON_COLORS.length]);
                canvas.drawPath(path, fill);
                // The stroke is drawn after the fill so the outline stays visible on top of it.
                canvas.drawPath(path, stroke);
            }
        }
    }

    public static void cancelWork(WorkManagerImpl workManager, String id) {
        // UUID.fromString throws IllegalArgumentException for an id that is not in UUID form.
        workManager.cancelWorkById(UUID.fromString(id));
    }

    /** Rows changed by the last statement of the connection. */
    public static Object changedRows(LayoutState connection) {
        // changes() is SQLite's count of rows touched by the latest insert, update or delete on
        // this connection.
        SqlCursor cursor = connection.query("SELECT changes()");
        try {
            cursor.moveToNext();
            // The query always yields one row, so the result of moveToNext is not checked; the
            // long is narrowed to int.
            return (int) cursor.getLong(0);
        } finally {
            // Closing in finally releases the cursor even when reading throws.
            cursor.close();
        }
    }

    public static Object collectInto(FlowSource source, ValueMapper collector, Delegate continuation) {
        return source.collect(collector, continuation);
    }

    public static String getString(Activity activity, int id) {
        return activity.getString(id);
    }

    public static TextView createLabel(Activity activity, String text, int sizeSp, int color, Typeface typeface) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        label.setTextColor(color);
        label.setTypeface(typeface);
        return label;
    }

    /** Shows the view as clickable: the system's selectable background. */
    public static void styleClickable(TextView view) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so resourceId names the drawable itself.
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setBackgroundResource(value.resourceId);
        view.setClickable(true);
    }

    /**
     * Adds a clickable row to the card: an optional small label above the value; with divider a
     * thin line separates it from the row before. A click runs action.
     */
    public static void addRow(Activity activity, LinearLayout card, String label, String value, Runnable action, int textColor, int secondaryColor, Typeface typeface, boolean divider) {
        // Density converts dp to px for the divider and the padding below.
        float density = activity.getResources().getDisplayMetrics().density;
        if (divider) {
            TextView line = new TextView(activity);
            // Keeps the RGB of secondaryColor and sets alpha to 0x33, about 20% opaque, which
            // makes the line faint.
            line.setBackgroundColor((secondaryColor & 0xFFFFFF) | 0x33000000);
            // -1 is MATCH_PARENT. The height is the density truncated to whole pixels but at least
            // 1, so density 2.75 gives 2 px and 0.75 gives 1 px.
            card.addView(line, new LinearLayout.LayoutParams(-1, Math.max(1, (int) density)));
        }
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        // 14 dp on every side, for example (int) 38.5 = 38 px at density 2.75.
        int padding = (int) (14f * density);
        row.setPadding(padding, padding, padding, padding);
        if (label != null) {
            // The label is 12 sp in secondaryColor and sits above the 16 sp value.
            row.addView(createLabel(activity, label, 12, secondaryColor, typeface));
        }
        row.addView(createLabel(activity, value, 16, textColor, typeface));
        // The click runs action on each tap; the row itself is the click target.
        row.setOnClickListener(v -> action.run());
        // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
        card.addView(row, new LinearLayout.LayoutParams(-1, -2));
    }
}
