/*
 * Adapts ViewDragHelper.Callback to shorter hooks: each final framework override forwards to one
 * hook and drops arguments such as dx and dy, and for the vertical range the child too. Subclasses
 * must implement tryCapture. Every other hook does nothing or returns 0, which gives no drag range
 * and pins a dragged view at 0 until overridden. The two static helpers share no state with the
 * callbacks.
 */
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import java.util.Locale;

/**
 * Drag callbacks of a sheet (ViewDragHelper.Callback under the names its subclass overrides), and
 * two static helpers that the shrinker placed in the same class.
 */
public abstract class ViewCallback extends ViewDragHelper.Callback {
    public abstract boolean tryCapture(View child, int pointerId);

    public void onStateChanged(int state) {
    }

    public void onPositionChanged(View child, int left, int top) {
    }

    public void onReleased(View child, float xVelocity, float yVelocity) {
    }

    public int getHorizontalRange(View child) {
        return 0;
    }

    /** The vertical drag range of the sheet. */
    public int getExpandedOffset() {
        return 0;
    }

    public int clampHorizontal(View child, int left) {
        return 0;
    }

    /**
     * With this default a dragged child's top is held at 0, so a subclass whose view should move
     * must override it.
     */
    public int clampVertical(View child, int top) {
        return 0;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return tryCapture(child, pointerId);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        onStateChanged(state);
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        onPositionChanged(child, left, top);
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        onReleased(child, xVelocity, yVelocity);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return getHorizontalRange(child);
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return getExpandedOffset();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampHorizontal(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return clampVertical(child, top);
    }

    /** Throws unless radix is a radix that Integer.toString accepts (2 to 36). */
    public static void checkRadix(int radix) {
        // For example, radix 37 throws "radix 37 was not in valid range 2..36".
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
    }

    /**
     * The ISO code of the country typed after the comma of a city search: a two-letter code, or a
     * country name in the given language or in English, in any case. Null when none matches.
     */
    public static String lookupCountry(String text, Locale locale) {
        // Surrounding spaces are ignored, and blank text returns null before any country is tried.
        String name = text.trim();
        if (name.isEmpty()) {
            return null;
        }
        for (String code : Locale.getISOCountries()) {
            Locale country = new Locale("", code);
            // Each code is tested three ways, and the first code that passes any test wins: "de"
            // matches DE by its code, and "germany" matches it by its English name.
            if (code.equalsIgnoreCase(name) || country.getDisplayCountry(locale).equalsIgnoreCase(name)
                    || country.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name)) {
                return code;
            }
        }
        return null;
    }
}
