package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sheet geometry for {@link SideSheetBehavior}: {@code mode == 0} handles a sheet on the left
 * edge, any other mode the mirrored sheet on the right edge.
 */
public final class SideSheetDragCallback extends ObjectUtils {
  public final byte mode;

  /** The sheet behavior whose geometry this strategy mirrors. */
  public final SideSheetBehavior behavior;

  public SideSheetDragCallback(SideSheetBehavior behavior, byte mode) {
    this.mode = mode;
    this.behavior = behavior;
  }

  @Override
  public final int getSettleOffset() {
    switch (mode) {
      case 0:
        return behavior.u;
      default:
        return behavior.s;
    }
  }

  @Override
  public final int getHideOffset() {
    switch (mode) {
      case 0:
        return -behavior.r;
      default:
        return getMaxOffset();
    }
  }

  @Override
  public final int getMinOffset() {
    switch (mode) {
      case 0:
        // Lies behavior.u beyond the hide offset, so dragging past the hidden position still
        // yields fractions just below 0.
        return -behavior.r - behavior.u;
      default:
        return behavior.s;
    }
  }

  @Override
  public final int getMaxOffset() {
    switch (mode) {
      case 0:
        // Clamped at 0 so a negative sum never yields a negative max offset.
        return Math.max(0, behavior.t + behavior.u);
      default:
        // Example: s = 1080, r = 300, u = 20 gives 760; if r + u exceeds s the result stays 0.
        return Math.max(0, behavior.s - behavior.r - behavior.u);
    }
  }

  @Override
  public final int getDragDirection() {
    switch (mode) {
      case 0:
        return 1;
      default:
        return 0;
    }
  }

  /**
   * Calculate the progress fraction based on the current offset.
   *
   * @param currentOffset The current offset.
   * @return The progress fraction, {@code 0f} at {@link #getMinOffset()} and {@code 1f} at
   *     {@link #getMaxOffset()}.
   */
  @Override
  public final float getFraction(int currentOffset) {
    switch (mode) {
      case 0:
        {
          float minOffset = getMinOffset();
          // The float operand avoids integer division. Example: min -300, max 0, offset -150 gives
          // 0.5. Equal min and max give a non-finite result.
          return (currentOffset - minOffset) / (getMaxOffset() - minOffset);
        }
      default:
        {
          float parentOffset = behavior.s;
          // Measured from the parent edge s inward. Example: s = 1000, max 700, offset 850 gives
          // 0.5. Offset s gives 0 and offset max gives 1.
          return (parentOffset - currentOffset) / (parentOffset - getMaxOffset());
        }
    }
  }

  /** Returns the parent's edge on the sheet's side. */
  @Override
  public final int getChildEdge(CoordinatorLayout parent) {
    switch (mode) {
      case 0:
        return parent.getLeft();
      default:
        return parent.getRight();
    }
  }

  @Override
  public final void updateMargin(
      ViewGroup.MarginLayoutParams marginLayoutParams, int parentWidth, int childWidth) {
    switch (mode) {
      case 0:
        // Margins change only when the parent is no wider than behavior.s; otherwise the params
        // are left as they are.
        if (parentWidth <= behavior.s) {
          marginLayoutParams.leftMargin = childWidth;
        }
        break;
      default:
        if (parentWidth <= behavior.s) {
          // Never negative here because of the guard. Example: s = 1080, parentWidth 1000 gives
          // 80.
          marginLayoutParams.rightMargin = behavior.s - parentWidth;
        }
        break;
    }
  }

  /** Sets the left or right margin, depending on the sheet's side. */
  @Override
  public final void setMargin(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
    switch (mode) {
      case 0:
        marginLayoutParams.leftMargin = margin;
        break;
      default:
        marginLayoutParams.rightMargin = margin;
        // Returning here has the same effect as the break in the other branch.
        return;
    }
  }

  /** Returns the left or right margin, depending on the sheet's side. */
  @Override
  public final int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
    switch (mode) {
      case 0:
        return marginLayoutParams.leftMargin;
      default:
        return marginLayoutParams.rightMargin;
    }
  }

  /** Returns the left or right margin, depending on the sheet's side. */
  @Override
  public final int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
    switch (mode) {
      case 0:
        return marginLayoutParams.leftMargin;
      default:
        return marginLayoutParams.rightMargin;
    }
  }

  /** Whether the velocity points away from the sheet's edge. */
  @Override
  public final boolean isDraggingOutward(float xvel) {
    switch (mode) {
      case 0:
        // Zero velocity counts as outward for neither side.
        return xvel > 0.0F;
      default:
        return xvel < 0.0F;
    }
  }

  /** Whether the fling is mostly horizontal and faster than 500. */
  @Override
  public final boolean isHorizontalFling(float xvel, float yvel) {
    switch (mode) {
      case 0:
        // Both tests are strict, so equal x and y speeds or exactly 500 do not count as a
        // horizontal fling.
        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
      default:
        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0f;
    }
  }

  @Override
  public final boolean shouldHideOnRelease(View child, float yvel) {
    switch (mode) {
      case 0:
        // The edge position is shifted by yvel scaled by behavior.q before it is compared with
        // 0.5.
        return Math.abs(child.getLeft() + behavior.q * yvel) > 0.5f;
      default:
        return Math.abs(child.getRight() + behavior.q * yvel) > 0.5f;
    }
  }

  @Override
  public final boolean isBeyondHalfway(View child) {
    switch (mode) {
      case 0:
        // Integer division truncates. Example: max 0 and min -320 give 160.
        return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;
      default:
        return child.getLeft() > (getMaxOffset() + behavior.s) / 2;
    }
  }

  @Override
  public final int getViewOffset(View child) {
    switch (mode) {
      case 0:
        return child.getRight() + behavior.u;
      default:
        // Mirrors mode 0: the left edge minus behavior.u instead of the right edge plus it.
        return child.getLeft() - behavior.u;
    }
  }
}
