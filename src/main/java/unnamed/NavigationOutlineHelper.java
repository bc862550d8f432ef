/*
 * Holds the bounds, a shape and a path used to clip a NavigationView to its outline.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;

public abstract class NavigationOutlineHelper {
    public boolean clipDisabled = false;
    public boolean enabled = false;
    public RectF bounds = new RectF();
    public final Path path = new Path();
    public ShapeModel shape;

    public void applyOutline(NavigationView navigationView) {
        // With clipping on, only the outline needs refreshing; with it off, the whole view is
        // redrawn.
        navigationView.setClipToOutline(!this.clipDisabled);
        if (this.clipDisabled) {
            navigationView.invalidate();
        } else {
            navigationView.invalidateOutline();
        }
    }

    public final void buildPath() {
        RectF rectF = this.bounds;
        // Inverted bounds or a missing shape leave the path as it was; an empty but not inverted
        // rectangle still gets a path.
        if (rectF.left > rectF.right || rectF.top > rectF.bottom || this.shape == null) {
            return;
        }
        ShapePathProvider.INSTANCE.calculatePath(this.shape, null, 1.0f, rectF, null, this.path);
    }

    public boolean isClipDisabled() {
        return this.clipDisabled;
    }
}
