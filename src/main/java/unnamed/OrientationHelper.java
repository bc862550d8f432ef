/*
 * Abstract per-axis helper around a RecyclerView layout manager. create returns an
 * OrientationHelperImpl for orientation 0 or 1, and subclasses implement the abstract view and
 * padding queries. The before and after hooks for layout, measure and scroll, and createAnimator,
 * throw IllegalStateException unless a subclass overrides them.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    /**
     * Starts at Integer.MIN_VALUE in the layout-manager constructor and at the given total in the
     * string constructor.
     */
    public int previousTotal;
    public final Object layoutManager;
    public final Object rect;

    public OrientationHelper(RecyclerView.LayoutManager layoutManagerHelper) {
        this.previousTotal = Integer.MIN_VALUE;
        this.rect = new Rect();
        this.layoutManager = layoutManagerHelper;
    }


    /**
     * This form stores strings in layoutManager and rect, so neither field may be assumed to be a
     * layout manager or a Rect.
     */
    public OrientationHelper(int total, String text, String otherText) {
        this.previousTotal = total;
        this.layoutManager = text;
        this.rect = otherText;
    }

    public static OrientationHelper create(RecyclerView.LayoutManager layoutManagerHelper, int orientation) {
        // Values 0 and 1 each pick an OrientationHelperImpl variant by passing the same value as a
        // byte; any other value goes to throwArgument.
        if(orientation == 0) {
            return new OrientationHelperImpl(layoutManagerHelper, (byte) 0);
        }
        if(orientation == 1) {
            return new OrientationHelperImpl(layoutManagerHelper, (byte) 1);
        }
        ChartHelpers.throwArgument("invalid orientation");
        // Reached only if throwArgument returns normally, in which case the caller receives null.
        return null;
    }

    public abstract int getMode();

    /**
     * These default hooks fail fast, so a subclass that is driven through them must override each
     * one it uses.
     */
    public void beforeLayout(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void afterLayout(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public abstract int getDecoratedStart(View v);

    public abstract int getDecoratedEnd(View v);

    public abstract int getDecoratedMeasurement(View v);

    public abstract int getDecoratedMeasurementInOther(View v);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract void offsetChildren(int v);

    public abstract int getTotalSpace();

    public abstract int getStartPadding();

    public abstract int getEndPadding();

    public abstract int getTotalSpaceInOther();

    public abstract int getDecoratedStartInOther(View v);

    public abstract int getDecoratedEndInOther(View v);

    public void beforeMeasure(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void afterMeasure(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void beforeScroll(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void afterScroll(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public Animator createAnimator(LayoutState layoutState) {
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
