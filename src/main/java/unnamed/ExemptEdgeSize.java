/*
 * Computes a corner size as a fixed fraction of the bounds' height.
 */
package unnamed;

import android.graphics.RectF;

/**
 * A corner size relative to the height of the bounds (material's RelativeCornerSize); offsets
 * leave it as it is.
 */
public final class ExemptEdgeSize implements EdgeSizeProvider {
    public final float percent;

    public ExemptEdgeSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // A percent of 0.5 on bounds 40 high gives 20; the width never enters.
        return percent * bounds.height();
    }
}
