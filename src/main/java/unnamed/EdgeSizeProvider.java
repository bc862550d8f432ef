/*
 * The three defaults call each other in a ring, so overriding any one of them gives all three its
 * value; overriding none recurses until the stack overflows.
 */
package unnamed;

import android.graphics.RectF;

/**
 * The size of one corner of a shape for given bounds (material's CornerSize). The callers use
 * three names for the one method; an implementation overrides one of them.
 */
public interface EdgeSizeProvider {
    default float getCornerSize(RectF bounds) {
        return getSize(bounds);
    }

    default float getSize(RectF bounds) {
        return getEdgeSize(bounds);
    }

    default float getEdgeSize(RectF bounds) {
        return getCornerSize(bounds);
    }
}
