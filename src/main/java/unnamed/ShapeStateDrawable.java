/*
 * Draws a shape filled with a tint that depends on the drawable state. Bounds changes mark the
 * path dirty, and drawShape rebuilds it only then, before painting. The shared ShapeDrawableState
 * carries shape, tint, alpha and style, and serves as the constant state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills the shape of its state with the state's tint (material's MaterialShapeDrawable, kept to
 * what its subclasses and states use). The path is rebuilt when dirty is set.
 */
public class ShapeStateDrawable extends Drawable {
    /**
     * Shared through getConstantState, so drawables created from it see the same alpha, tint and
     * style.
     */
    public ShapeDrawableState drawableState;
    /**
     * Set by bounds changes and cleared after a rebuild; until it is set, drawShape paints the
     * last path it computed.
     */
    public boolean dirty;
    public boolean strokeDirty;
    /**
     * Reused across draws, so a colour filter set once stays in effect.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ShapeStateDrawable(ShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void draw(Canvas canvas) {
        drawShape(canvas);
    }

    public void drawShape(Canvas canvas) {
        ShapeDrawableState state = this.drawableState;
        // Nothing is drawn when there is no shape.
        if (state.shapeAppearance == null) {
            return;
        }
        if (dirty) {
            rect.set(getBounds());
            // Null overrides and interpolation 1.0 build the full shape for the current bounds,
            // with no listener.
            ShapePathProvider.INSTANCE.calculatePath(state.shapeAppearance, null, 1.0f, rect, null, path);
            dirty = false;
        }
        ColorStateList tint = state.tint;
        // Uses the colour for the current state, falling back to the list's default colour; with
        // no tint, the fill is transparent.
        int color = tint == null ? Color.TRANSPARENT : tint.getColorForState(getState(), tint.getDefaultColor());
        paint.setColor(color);
        // Scales the colour's alpha by the drawable alpha using integer division: 255 and 128 give
        // 128, while 128 and 128 give 64.
        paint.setAlpha(Color.alpha(color) * state.alpha / 255);
        paint.setStyle(state.style);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Marked dirty before super, so the next draw rebuilds the path for the new bounds.
        dirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored in the shared state, not in the paint, so drawShape applies it on each draw.
        drawableState.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the tint, so the drawable is never treated as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Returns the state itself, so ShapeDrawableState has to be a ConstantState.
        return drawableState;
    }
}
