/*
 * Draws its superclass's shape with one rectangle, held in state.bounds2, cut out. setClipRect
 * writes that rectangle in place and requests a redraw, and drawShape clips it out around the
 * superclass drawing. mutate replaces state with a new BoundedShapeState built from the current
 * one.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipRectDrawable extends ShapeStateDrawable {
    public BoundedShapeState state;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public ClipRectDrawable(ShapeDrawableState statesInPlayMethod) {
        super(statesInPlayMethod);
    }

    // Draws the shape with the clip rectangle cut out
    @Override
    public final void drawShape(Canvas canvas) {
        // An empty rectangle means nothing to cut out, so the canvas clip is left untouched.
        if (this.state.bounds2.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore keep the clip-out to this call; without restore the cut would stay on
        // the canvas for whatever draws next.
        canvas.save();
        canvas.clipOutRect(this.state.bounds2);
        super.drawShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        BoundedShapeState shapeAppearanceModelBuilder = this.state;
        BoundedShapeState newState = new BoundedShapeState(shapeAppearanceModelBuilder);
        this.state = newState;
        return this;
    }

    public final void setClipRect(float left, float top, float right, float bottom) {
        RectF rect = this.state.bounds2;
        // An unchanged rectangle returns early, so no redraw is requested.
        if (left == rect.left && top == rect.top && right == rect.right && bottom == rect.bottom) {
            return;
        }
        rect.set(left, top, right, bottom);
        invalidateSelf();
    }
}
