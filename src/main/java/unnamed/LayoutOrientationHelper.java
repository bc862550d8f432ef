/*
 * Narrows OrientationHelper to one axis. Subclasses implement the main-axis end, the end padding
 * and the transformed bounds, start padding reuses getStartAfterPadding, and every cross-axis
 * query throws.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The main-axis queries of a RecyclerView layout (recyclerview's OrientationHelper) that
 * OrientationHelperImpl answers for one axis. The cross-axis queries of OrientationHelper are not
 * part of it.
 */
public abstract class LayoutOrientationHelper extends OrientationHelper {
    public LayoutOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    public abstract int getEnd();

    public abstract int getEndPadding();

    public abstract int getModeInOther();

    public abstract int getTransformedStart(View view);

    public abstract int getTransformedEnd(View view);

    @Override
    public int getStartPadding() {
        // Start padding equals start-after-padding, so subclasses need to define only the latter.
        return getStartAfterPadding();
    }

    @Override
    public int getTotalSpaceInOther() {
        // Any call reaching a cross-axis query throws IllegalStateException, so callers of this
        // helper must keep to main-axis queries.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public int getDecoratedStartInOther(View view) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    @Override
    public int getDecoratedEndInOther(View view) {
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
