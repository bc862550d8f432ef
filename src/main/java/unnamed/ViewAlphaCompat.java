/*
 * Static pass-throughs to View's transition alpha that take the view as an argument; nothing is
 * cached or checked.
 */
package unnamed;

import android.view.View;

/**
 * A view's transition alpha, which fades it without touching the alpha that the app sets.
 */
public final class ViewAlphaCompat {
    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
