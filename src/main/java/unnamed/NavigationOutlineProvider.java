/*
 * Keeps a NavigationView's outline in step with its shape. applyOutline reads corner sizes from
 * the shape model for the current bounds and decides whether the outline can be a single rounded
 * rectangle. When exactly one side has square corners and the other two corners are equal, the
 * bounds grow past the square side so that a one-radius round rect fits. isClipDisabled then
 * combines that result with the inherited clipDisabled flag to turn clipping on or off.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.RoundedCornerTreatment;

public final class NavigationOutlineProvider extends NavigationOutlineHelper {
    /**
     * True when the outline can be drawn as a rounded rect of cornerRadius over bounds.
     */
    public boolean isRectShape;
    public float cornerRadius;

    public NavigationOutlineProvider(final NavigationView navigationView) {
        this.isRectShape = false;
        this.cornerRadius = 0.0f;
        this.setupOutlineProvider((View)navigationView);
    }

    private void setupOutlineProvider(final View view) {
        view.setOutlineProvider(new OutlineProviderAdapter(this, (byte)0));
    }

    @Override
    public final void applyOutline(final NavigationView navigationView) {
        float cornerRadius;
        if (this.shape != null) {
            // The top-right corner size is the default radius; the one-square-side cases below may
            // replace it.
            cornerRadius = this.shape.topRightSize.getEdgeSize(this.bounds);
        }
        else {
            cornerRadius = 0.0f;
        }
        this.cornerRadius = cornerRadius;
        final boolean empty = this.bounds.isEmpty();
        boolean isRectShape2 = false;
        boolean containsRect;
        if (!empty && this.shape != null) {
            containsRect = this.shape.containsRect(this.bounds);
        }
        else {
            containsRect = false;
        }
        // A shape model that reports it contains the bounds counts as a rect shape directly.
        // Otherwise only a shape whose four corners are all RoundedCornerTreatment can qualify.
        if (!containsRect) {
            if (!this.bounds.isEmpty() && this.shape != null && this.enabled && !this.shape.containsRect(this.bounds)) {
                final ShapeModel shape = this.shape;
                if (shape.topLeftCorner instanceof RoundedCornerTreatment && shape.topRightCorner instanceof RoundedCornerTreatment && shape.bottomLeftCorner instanceof RoundedCornerTreatment && shape.bottomRightCorner instanceof RoundedCornerTreatment) {
                    final float edgeSize = shape.topLeftSize.getEdgeSize(this.bounds);
                    final float edgeSize2 = this.shape.topRightSize.getEdgeSize(this.bounds);
                    final float edgeSize3 = this.shape.bottomLeftSize.getEdgeSize(this.bounds);
                    final float edgeSize4 = this.shape.bottomRightSize.getEdgeSize(this.bounds);
                    // when one side has only square corners, grow the bounds past it so the rest is a round rect
                    if (edgeSize == 0.0f && edgeSize3 == 0.0f && edgeSize2 == edgeSize4) {
                        final RectF bounds = this.bounds;
                        bounds.set(bounds.left - edgeSize2, bounds.top, bounds.right, bounds.bottom);
                        this.cornerRadius = edgeSize2;
                        isRectShape2 = true;
                    }
                    else if (edgeSize == 0.0f && edgeSize2 == 0.0f && edgeSize3 == edgeSize4) {
                        final RectF bounds2 = this.bounds;
                        bounds2.set(bounds2.left, bounds2.top - edgeSize3, bounds2.right, bounds2.bottom);
                        this.cornerRadius = edgeSize3;
                        isRectShape2 = true;
                    }
                    else if (edgeSize2 == 0.0f && edgeSize4 == 0.0f && edgeSize == edgeSize3) {
                        final RectF bounds3 = this.bounds;
                        bounds3.set(bounds3.left, bounds3.top, bounds3.right + edgeSize, bounds3.bottom);
                        this.cornerRadius = edgeSize;
                        isRectShape2 = true;
                    }
                    else if (edgeSize3 == 0.0f && edgeSize4 == 0.0f && edgeSize == edgeSize2) {
                        final RectF bounds4 = this.bounds;
                        bounds4.set(bounds4.left, bounds4.top, bounds4.right, bounds4.bottom + edgeSize);
                        this.cornerRadius = edgeSize;
                        isRectShape2 = true;
                    }
                }
            }
        }
        else {
            isRectShape2 = true;
        }
        this.isRectShape = isRectShape2;
        // Clipping is on only for a rect shape whose clipping is not disabled. Without clipping
        // the view is simply redrawn; with it the outline is rebuilt.
        navigationView.setClipToOutline(!this.isClipDisabled());
        if (this.isClipDisabled()) {
            navigationView.invalidate();
        }
        else {
            navigationView.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipDisabled() {
        return !this.isRectShape || this.clipDisabled;
    }
}
