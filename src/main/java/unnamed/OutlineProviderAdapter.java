/*
 * Outline provider for a navigation view that uses kind to choose between a rounded-rect outline
 * and a path outline, both worked out by a shared helper.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of a navigation view's shape. Kind 0 gives the round rect worked out by a
 * NavigationOutlineProvider; kind 1 gives the helper's path.
 */
public final class OutlineProviderAdapter extends ViewOutlineProvider {
    public final NavigationOutlineHelper helper;
    public final byte kind;

    public OutlineProviderAdapter(NavigationOutlineHelper helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0: {
                RectF bounds = helper.bounds;
                // With no shape or with empty bounds the outline is left untouched. The int casts
                // truncate, so a left of 10.7 becomes 10.
                if (helper.shape != null && !bounds.isEmpty()) {
                    // Kind 0 expects the helper to be a NavigationOutlineProvider, and the cast
                    // fails for any other helper.
                    outline.setRoundRect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom,
                            ((NavigationOutlineProvider) helper).cornerRadius);
                }
                return;
            }
            // Every kind other than 0 uses the path, and an empty path leaves the outline
            // unchanged.
            default:
                if (!helper.path.isEmpty()) {
                    outline.setPath(helper.path);
                }
        }
    }
}
