/*
 * Stateless insets arithmetic in one static method.
 */
package unnamed;

import androidx.core.graphics.Insets;

/**
 * Insets arithmetic of WindowInsetsCompat.
 */
public final class WindowInsetsWrapper {

    /**
     * The insets reduced by the given amounts on each side, none below 0.
     */
    public static Insets inset(Insets insets, int left, int top, int right, int bottom) {
        // For example, left 10 less 4 gives 6, and left 10 less 15 gives 0 instead of -5.
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        // When no side changes, the very same object is returned and no new Insets is built.
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right
                && newBottom == insets.bottom) {
            return insets;
        }
        return Insets.of(newLeft, newTop, newRight, newBottom);
    }
}
