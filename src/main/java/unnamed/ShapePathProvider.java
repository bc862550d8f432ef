/*
 * Gives a shared entry point for building a shape's outline path.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.shape.ShapeAppearancePathProvider;

/**
 * Computes the outline path of a shape; hands on to material's ShapeAppearancePathProvider.
 */
public final class ShapePathProvider {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final ShapePathProvider INSTANCE = new ShapePathProvider();

    public final void calculatePath(ShapeModel shape, float[] cornerSizeOverrides, float interpolation, RectF bounds,
            ShapeAppearancePathProvider.PathListener listener, Path path) {
        // Only the wrapped model is passed on; the copied corner fields of ShapeModel are not used
        // here.
        ShapeAppearancePathProvider.getInstance().calculatePath(shape.model, cornerSizeOverrides, interpolation, bounds, listener, path);
    }
}
