/*
 * A shape drawable state that also carries a second RectF. newDrawable builds a ClipRectDrawable
 * from it, points that drawable's state back at this same object and invalidates it so the first
 * draw uses it.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class BoundedShapeState extends ShapeDrawableState {
    public final RectF bounds2;

    public BoundedShapeState(final ShapeModel shapeModel, final RectF bounds2) {
        super(shapeModel);
        this.bounds2 = bounds2;
    }

    /**
     * The copy shares the source's RectF object, so changing it through one state shows in the
     * other.
     */
    public BoundedShapeState(final BoundedShapeState boundedShapeState) {
        super(boundedShapeState);
        this.bounds2 = boundedShapeState.bounds2;
    }

    @Override
    public final Drawable newDrawable() {
        final ClipRectDrawable drawable = new ClipRectDrawable(this);
        drawable.state = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
