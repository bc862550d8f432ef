/*
 * Drives dragging for either a bottom sheet (mode 0) or a side sheet by switching each override on
 * mode and casting the shared behavior to the matching type. tryCapture decides whether a touch
 * may start a drag, and the clamp methods confine the sheet to one axis and range.
 * onPositionChanged forwards each move, and onReleased picks the state the sheet settles into. For
 * the mode they don't handle, the range and expanded-offset queries fall back to the superclass.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SheetCallback extends ViewCallback {
   // 0 = bottom sheet, 1 = side sheet
   public final byte mode;
   /**
    * Typed as the common Behavior and cast on every call, so the mode must match the actual
    * behavior class or the casts fail with ClassCastException.
    */
   public final Behavior sheetBehavior;

   public SheetCallback(Behavior sheetBehavior, byte mode) {
      this.mode = mode;
      this.sheetBehavior = sheetBehavior;
   }

   @Override
   public final int getHorizontalRange(View view) {
      switch (mode) {
      case 1: {
         SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
         return behavior.r + behavior.u;
      }
      default:
         return super.getHorizontalRange(view);
      }
   }

   @Override
   public final int getExpandedOffset() {
      switch (mode) {
      case 0: {
         BottomSheetBehavior behavior = (BottomSheetBehavior) this.sheetBehavior;
         // Serves as the lower bound of vertical dragging in clampVertical; the behavior's P flag
         // decides which field supplies it.
         return behavior.P ? behavior.d0 : behavior.N;
      }
      default:
         return super.getExpandedOffset();
      }
   }

   @Override
   public final void onStateChanged(int state) {
      byte mode = this.mode;
      Behavior owner = this.sheetBehavior;
      switch (mode) {
      case 0:
         // State 1 is the library's dragging state. Only in that state, and only when the
         // behavior's flag is set, is L(1) called here, or w(1) for the side sheet.
         if (state == 1) {
            BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
            if (behavior.R) {
               behavior.L(1);
            }
         }
         return;
      default:
         if (state == 1) {
            SideSheetBehavior behavior = (SideSheetBehavior) owner;
            if (behavior.m) {
               behavior.w(1);
            }
         }
         return;
      }
   }

   @Override
   public final void onPositionChanged(View view, int left, int top) {
      byte mode = this.mode;
      Behavior owner = this.sheetBehavior;
      switch (mode) {
      // Only the vertical position is forwarded, because clampHorizontal keeps a bottom sheet's
      // left edge fixed.
      case 0:
         ((BottomSheetBehavior) owner).z(top);
         return;
      default: {
         SideSheetBehavior behavior = (SideSheetBehavior) owner;
         // The coplanar view is held weakly, so it may be absent or already collected; in either
         // case its layout is left alone.
         Reference coplanarRef = behavior.w;
         View coplanarView;
         if (coplanarRef != null) {
            coplanarView = (View) coplanarRef.get();
         } else {
            coplanarView = null;
         }
         if (coplanarView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coplanarView.getLayoutParams();
            if (layoutParams != null) {
               // Its margin params are updated from the sheet's new left and right edges and then
               // reassigned, which requests a new layout so the coplanar view follows the sheet.
               behavior.g.D0(layoutParams, view.getLeft(), view.getRight());
               coplanarView.setLayoutParams(layoutParams);
            }
         }
         Set callbacks = behavior.B;
         if (!callbacks.isEmpty()) {
            behavior.g.g(left);
            Iterator iterator = callbacks.iterator();
            if (iterator.hasNext()) {
               iterator.next();
               throw null;
            }
         }
         return;
      }
      }
   }

   @Override
   public final void onReleased(View view, float xVelocity, float yVelocity) {
      byte mode = this.mode;
      // Targets use the library's state numbers: 3 expanded, 4 collapsed, 5 hidden and 6 half
      // expanded. Each branch only overrides the default of 3, so any path that assigns nothing
      // leaves the sheet expanded.
      int targetState = 3;
      Behavior owner = this.sheetBehavior;
      switch (mode) {
      case 0: {
         BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
         // An upward fling (negative y velocity) expands the sheet, except that when h is unset a
         // sheet whose top is below L settles half expanded.
         if (!(yVelocity < 0.0F)) {
            if (behavior.P && behavior.M(view, yVelocity)) {
               // A mainly vertical downward fling faster than j hides the sheet outright.
               // Otherwise the top is compared with the midpoint of D() and d0; for example, with
               // D() at 100 and d0 at 1000, a top of 600 is past 550 and the sheet hides.
               if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > behavior.j)) {
                  int top = view.getTop();
                  int parentHeight = behavior.d0;
                  if (top <= (behavior.D() + parentHeight) / 2) {
                     if (!behavior.h && Math.abs(view.getTop() - behavior.D())
                           >= Math.abs(view.getTop() - behavior.L)) {
                        targetState = 6;
                     }
                  } else {
                     targetState = 5;
                  }
               } else {
                  targetState = 5;
               }
            } else if (yVelocity != 0.0F && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
               int top;
               if (!behavior.h && Math.abs((top = view.getTop()) - behavior.L) < Math.abs(top - behavior.N)) {
                  targetState = 6;
               } else {
                  targetState = 4;
               }
            } else {
               int top = view.getTop();
               if (behavior.h) {
                  if (Math.abs(top - behavior.K) >= Math.abs(top - behavior.N)) {
                     targetState = 4;
                  }
               } else {
                  int halfExpanded = behavior.L;
                  int collapsed = behavior.N;
                  if (top < halfExpanded) {
                     if (top >= Math.abs(top - collapsed)) {
                        targetState = 6;
                     }
                  } else if (Math.abs(top - halfExpanded) < Math.abs(top - collapsed)) {
                     targetState = 6;
                  } else {
                     targetState = 4;
                  }
               }
            }
         } else if (!behavior.h) {
            int top = view.getTop();
            SystemClock.uptimeMillis();
            if (top > behavior.L) {
               targetState = 6;
            }
         }
         behavior.N(view, targetState, true);
         return;
      }
      default: {
         SideSheetBehavior behavior = (SideSheetBehavior) owner;
         // While T(xVelocity) holds, the side sheet stays expanded. Otherwise, a release with no
         // dominant horizontal velocity hides when the left edge is at least as close to y() as to
         // w(), and a dominant horizontal release hides unless w0 matched first.
         if (!behavior.g.T(xVelocity)) {
            if (behavior.g.w0(view, xVelocity)) {
               if (behavior.g.W(xVelocity, yVelocity) || behavior.g.V(view)) {
                  targetState = 5;
               }
            } else if (xVelocity == 0.0F || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
               int left = view.getLeft();
               if (Math.abs(left - behavior.g.w()) >= Math.abs(left - behavior.g.y())) {
                  targetState = 5;
               }
            } else {
               targetState = 5;
            }
         }
         behavior.y(view, targetState, true);
         return;
      }
      }
   }

   @Override
   public final boolean tryCapture(View view, int pointerId) {
      byte mode = this.mode;
      Behavior owner = this.sheetBehavior;
      switch (mode) {
      case 0: {
         BottomSheetBehavior behavior = (BottomSheetBehavior) owner;
         int state = behavior.V;
         // No new capture starts while the sheet is already dragging (state 1) or while m0 is set.
         if (state != 1 && !behavior.m0) {
            if (state == 3 && behavior.j0 == pointerId) {
               boolean single = behavior.k;
               View scrollingChild = null;
               if (single) {
                  Reference childRef = behavior.l0;
                  if (childRef != null) {
                     scrollingChild = (View) childRef.get();
                  }
               } else {
                  ArrayList children = behavior.f0;
                  if (!children.isEmpty()) {
                     scrollingChild = (View) ((WeakReference) children.get(0)).get();
                  }
               }
               // an expanded sheet whose content can still scroll up is not captured
               if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                  return false;
               }
            }
            SystemClock.uptimeMillis();
            Reference viewRef = behavior.e0;
            // Only the sheet view that the behavior references may be captured; any other child
            // returns false.
            if (viewRef != null && viewRef.get() == view) {
               return true;
            }
         }
         return false;
      }
      default: {
         SideSheetBehavior behavior = (SideSheetBehavior) owner;
         if (behavior.n != 1) {
            Reference viewRef = behavior.v;
            if (viewRef != null && viewRef.get() == view) {
               return true;
            }
         }
         return false;
      }
      }
   }

   @Override
   public final int clampHorizontal(View view, int left) {
      switch (mode) {
      case 0:
         // Returning the current left edge pins a bottom sheet horizontally.
         return view.getLeft();
      default: {
         SideSheetBehavior behavior = (SideSheetBehavior) this.sheetBehavior;
         return ColorUtils.clamp(left, behavior.g.B(), behavior.g.A());
      }
      }
   }

   @Override
   public final int clampVertical(View view, int top) {
      switch (mode) {
      case 0:
         // The top is kept within the range given by D() and the expanded offset, while a side
         // sheet's top never changes.
         return ColorUtils.clamp(top, ((BottomSheetBehavior) sheetBehavior).D(), getExpandedOffset());
      default:
         return view.getTop();
      }
   }
}
