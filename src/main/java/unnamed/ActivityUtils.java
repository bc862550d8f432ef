/*
 * Stateless helpers, each one step long, used as named shorthands; applyState is the only one that
 * branches.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small statics for screens and the PDF pages: names built from an index, bitmaps drawn at a
 * point, page numbers, and opening a screen.
 */
public final class ActivityUtils {

    /**
     * builder, then middle, then suffix, as one string.
     */
    public static String concatParts(StringBuilder builder, Object middle, String suffix) {
        // Appends into the caller's builder, which keeps the added text; a builder holding "gate"
        // with 5 and "_text" gives "gate5_text".
        return builder.append(middle).append(suffix).toString();
    }

    /**
     * prefix followed by index, e.g. "design_" and 3 give "design_3".
     */
    public static String indexedName(int index, String prefix) {
        return prefix + index;
    }

    public static void drawBitmap(Canvas canvas, Bitmap bitmap, float left, float top) {
        // A null paint draws with the default settings.
        canvas.drawBitmap(bitmap, left, top, null);
    }

    /**
     * The number of the page after the step pages that follow the last finished one.
     */
    public static int nextPageNumber(PdfDocument document, int step) {
        // getPages lists the finished pages, so three finished pages and a step of 2 give 5.
        return document.getPages().size() + step;
    }

    /**
     * The position (from 0) of a status numbered from 1, as ActivationResult's: 1 gives 0.
     */
    public static int ordinal(int status) {
        return status - 1;
    }

    public static void openActivity(Activity activity, Class<?> screen) {
        // Starts the given screen class with an explicit intent built from the activity.
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Applies an animated view's final state: 0 removes it from its parent, 1 shows it, 2 hides
     * it without keeping its space (GONE), 3 hides it keeping its space (INVISIBLE).
     */
    public static void applyState(View view, int state) {
        switch (state) {
            case 0:
                // A detached view has a null parent and is left alone.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return;
            case 1:
                view.setVisibility(View.VISIBLE);
                return;
            case 2:
                view.setVisibility(View.GONE);
                return;
            // Any state other than 0 to 2, such as 7, hides the view and keeps its space.
            default:
                view.setVisibility(View.INVISIBLE);
        }
    }
}
