/*
 * Captures a material shape's corner treatments and sizes once, plus the model they came from.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The corner treatments and sizes of a material shape (ShapeAppearanceModel), as the outline
 * helpers read them.
 */
public final class ShapeModel {
    /**
     * The original model is still used for path computation and the round-rect test.
     */
    public final ShapeAppearanceModel model;
    public final CornerTreatment topLeftCorner;
    public final CornerTreatment topRightCorner;
    public final CornerTreatment bottomLeftCorner;
    public final CornerTreatment bottomRightCorner;
    /**
     * Each size field wraps the model's CornerSize behind EdgeSizeProvider.
     */
    public final EdgeSizeProvider topLeftSize;
    public final EdgeSizeProvider topRightSize;
    public final EdgeSizeProvider bottomLeftSize;
    public final EdgeSizeProvider bottomRightSize;

    public ShapeModel(ShapeAppearanceModel model) {
        this.model = model;
        topLeftCorner = model.getTopLeftCorner();
        topRightCorner = model.getTopRightCorner();
        bottomLeftCorner = model.getBottomLeftCorner();
        bottomRightCorner = model.getBottomRightCorner();
        // Read once here, so later changes to the model's corners are not seen by these fields.
        topLeftSize = size(model.getTopLeftCornerSize());
        topRightSize = size(model.getTopRightCornerSize());
        bottomLeftSize = size(model.getBottomLeftCornerSize());
        bottomRightSize = size(model.getBottomRightCornerSize());
    }

    /**
     * The wrapper computes the corner size against whatever bounds are passed on each call, so
     * relative sizes follow the bounds.
     */
    private static EdgeSizeProvider size(final CornerSize cornerSize) {
        return new EdgeSizeProvider() {
            @Override
            public float getCornerSize(RectF bounds) {
                return cornerSize.getCornerSize(bounds);
            }
        };
    }

    /** True when the shape within these bounds is a plain round rect. */
    public final boolean containsRect(RectF bounds) {
        // Delegates to the model, not to the copied corner fields.
        return model.isRoundRect(bounds);
    }
}
