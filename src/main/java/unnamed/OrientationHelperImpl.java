/*
 * Maps layout queries onto one axis of a RecyclerView layout manager. Orientation 0 reads widths,
 * left and right edges and horizontal offsets; any other value reads heights, top and bottom edges
 * and vertical offsets. Every method switches on the same byte, so a layout routine written once
 * can run on either axis. Edge and size answers include item decorations and the view's margins.
 * The transformed-bounds calls write into the rect inherited from the base helper, so each call
 * overwrites the previous result.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class OrientationHelperImpl extends LayoutOrientationHelper
{
    /**
     * 0 selects the horizontal axis. Every other value is treated as vertical, because each switch
     * puts the vertical case in its default branch.
     */
    public final byte orientation;
    
    public OrientationHelperImpl(final RecyclerView.LayoutManager layoutManagerHelper, final byte orientation) {
        super(layoutManagerHelper);
        this.orientation = orientation;
    }
    
    /**
     * Far edge of the child plus its end decoration and end margin; for example, bottom 300,
     * decoration 4 and margin 8 give 312.
     */
    @Override
    public final int getDecoratedEnd(final View view) {
        switch (this.orientation) {
            default: {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return view.getBottom() + ((RecyclerView.LayoutManager)this.layoutManager).getBottomDecorationHeight(view) + marginLayoutParams.bottomMargin;
            }
            case 0: {
                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return view.getRight() + ((RecyclerView.LayoutManager)this.layoutManager).getRightDecorationWidth(view) + marginLayoutParams2.rightMargin;
            }
        }
    }
    
    /**
     * Size along the axis, with decorations and both margins; for example, a decorated measured
     * width of 100 with margins 8 and 8 gives 116 horizontally.
     */
    @Override
    public final int getDecoratedMeasurement(final View view) {
        switch (this.orientation) {
            default: {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return ((RecyclerView.LayoutManager)this.layoutManager).getDecoratedMeasuredHeight(view) + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }
            case 0: {
                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return ((RecyclerView.LayoutManager)this.layoutManager).getDecoratedMeasuredWidth(view) + marginLayoutParams2.leftMargin + marginLayoutParams2.rightMargin;
            }
        }
    }
    
    /**
     * Like the measurement above but across the axis, so a horizontal helper returns the height
     * plus the top and bottom margins.
     */
    @Override
    public final int getDecoratedMeasurementInOther(final View view) {
        switch (this.orientation) {
            default: {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return ((RecyclerView.LayoutManager)this.layoutManager).getDecoratedMeasuredWidth(view) + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }
            case 0: {
                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return ((RecyclerView.LayoutManager)this.layoutManager).getDecoratedMeasuredHeight(view) + marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
            }
        }
    }
    
    /**
     * Near edge minus the start decoration and start margin; for example, top 50, decoration 4 and
     * margin 6 give 40. A child scrolled past the start gives a negative value.
     */
    @Override
    public final int getDecoratedStart(final View view) {
        switch (this.orientation) {
            default: {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return view.getTop() - ((RecyclerView.LayoutManager)this.layoutManager).getTopDecorationHeight(view) - marginLayoutParams.topMargin;
            }
            case 0: {
                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
                return view.getLeft() - ((RecyclerView.LayoutManager)this.layoutManager).getLeftDecorationWidth(view) - marginLayoutParams2.leftMargin;
            }
        }
    }
    
    /**
     * Full length of the layout manager on the axis, padding included.
     */
    @Override
    public final int getEnd() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getHeight();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getWidth();
            }
        }
    }
    
    /**
     * Last usable coordinate, the length minus the end padding; for example, height 1000 with
     * bottom padding 20 gives 980.
     */
    @Override
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getHeight() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingBottom();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getWidth() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingRight();
            }
        }
    }
    
    /**
     * Only the end padding: bottom for vertical, right for horizontal.
     */
    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getPaddingBottom();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getPaddingRight();
            }
        }
    }
    
    /**
     * Measure spec mode that the layout manager holds for this axis.
     */
    @Override
    public final int getMode() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getHeightMode();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getWidthMode();
            }
        }
    }
    
    /**
     * Mode of the other axis: width mode for vertical, height mode for horizontal.
     */
    @Override
    public final int getModeInOther() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getWidthMode();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getHeightMode();
            }
        }
    }
    
    /**
     * First usable coordinate, which is the start padding.
     */
    @Override
    public final int getStartAfterPadding() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getPaddingTop();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getPaddingLeft();
            }
        }
    }
    
    /**
     * Space between the two paddings; for example, width 720 with paddings 16 and 16 gives 688.
     */
    @Override
    public final int getTotalSpace() {
        switch (this.orientation) {
            default: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getHeight() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingTop() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingBottom();
            }
            case 0: {
                return ((RecyclerView.LayoutManager)this.layoutManager).getWidth() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingLeft() - ((RecyclerView.LayoutManager)this.layoutManager).getPaddingRight();
            }
        }
    }
    
    /**
     * Fills the shared rect with the child's bounds after its transform, with decoration insets
     * included because the second argument is true, and returns the far edge. The rect is
     * overwritten on each call, so read it before the next one.
     */
    @Override
    public final int getTransformedEnd(final View view) {
        switch (this.orientation) {
            default: {
                ((RecyclerView.LayoutManager)this.layoutManager).getTransformedBoundingBox(view, true, (Rect)this.rect);
                return ((Rect)this.rect).bottom;
            }
            case 0: {
                ((RecyclerView.LayoutManager)this.layoutManager).getTransformedBoundingBox(view, true, (Rect)this.rect);
                return ((Rect)this.rect).right;
            }
        }
    }
    
    /**
     * Same as above but returns the near edge, top or left, of the transformed box.
     */
    @Override
    public final int getTransformedStart(final View view) {
        switch (this.orientation) {
            default: {
                ((RecyclerView.LayoutManager)this.layoutManager).getTransformedBoundingBox(view, true, (Rect)this.rect);
                return ((Rect)this.rect).top;
            }
            case 0: {
                ((RecyclerView.LayoutManager)this.layoutManager).getTransformedBoundingBox(view, true, (Rect)this.rect);
                return ((Rect)this.rect).left;
            }
        }
    }
    
    /**
     * Moves all children by n pixels along the axis; a negative n moves them toward the start.
     */
    @Override
    public final void offsetChildren(final int n) {
        switch (this.orientation) {
            default: {
                ((RecyclerView.LayoutManager)this.layoutManager).offsetChildrenVertical(n);
                break;
            }
            case 0: {
                ((RecyclerView.LayoutManager)this.layoutManager).offsetChildrenHorizontal(n);
                break;
            }
        }
    }
}
