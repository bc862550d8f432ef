/*
 * Two-stage runnable that makes room at the bottom of views. The first stage, built by the (View,
 * TextView) constructor, pads the target so it clears the navigation bar and then posts the second
 * stage. The second stage, built by the (TextView, View) constructor, adds the target's height to
 * the bottom padding of the text view's nearest scrollable content. View tags keep each padding
 * from being applied twice.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;


public final class PaddingAdjuster implements Runnable {

    public final byte kind;
    public final View target;
    public final TextView assistContent;

    public PaddingAdjuster(View target, TextView assistContent) {
        this.kind = 0;
        this.target = target;
        this.assistContent = assistContent;
    }

   public PaddingAdjuster(TextView assistContent, View target) {
      this.kind = 1;
      this.assistContent = assistContent;
      this.target = target;
   }

   public final void run() {
      switch (this.kind) {
         case 0: {
            if (this.target.getTag(R.id.padding_applied) == null) {
               final WindowInsetsCompat insets = RootInsets.computeRootInsets(this.target);
               if (insets != null) {
                  final int navBarBottom = insets.getInsets(2).bottom;
                  final var location = new int[2];
                  this.target.getLocationInWindow(location);
                  final int viewBottom = location[1] + this.target.getHeight();
                  final int screenHeight = this.target.getRootView().getHeight();
                  // Example: a view ending at 1900 in a root 2000 high, with a navigation bar of
                  // 150, overlaps by 1900 - 1850 = 50, which is added to its bottom padding; an
                  // overlap of zero or less leaves the padding unchanged.
                  final int overlap = viewBottom - (screenHeight - navBarBottom);
                  if (overlap > 0) {
                     this.target.setPadding(
                        this.target.getPaddingLeft(),
                        this.target.getPaddingTop(),
                        this.target.getPaddingRight(),
                        this.target.getPaddingBottom() + overlap
                     );
                  }

                  // Marked only once insets were known, so a run without insets tries again later.
                  this.target.setTag(R.id.padding_applied, true);
               }
           }

            // Posting lets the second stage run on a later pass of the view's message queue.
            this.target.post(new PaddingAdjuster(this.assistContent, this.target));
				break;
         }
         default: {
             // Pad the direct child of the enclosing scroll container, or the text view itself if there is none
             View actualTarget = this.assistContent;
             View parent;
             // Climbs while the parent is a View and stops at the first scroll container, keeping
             // the child just below it.
             for (View current = this.assistContent; current.getParent() instanceof View; current = parent) {
                parent = (View) current.getParent();
                if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                   actualTarget = current;
                   break;
                }
            }

            if (actualTarget.getTag(2131362854) == null) {
               actualTarget.setTag(2131362854, true);
               int currentLeft = actualTarget.getPaddingLeft();
               int currentTop = actualTarget.getPaddingTop();
               int currentRight = actualTarget.getPaddingRight();
               int currentBottom = actualTarget.getPaddingBottom();
               // The target's current height is added; for example, a bottom padding of 16 and a
               // height of 120 give 136.
               int targetHeight = this.target.getHeight();
               actualTarget.setPadding(currentLeft, currentTop, currentRight, currentBottom + targetHeight);
            }
         }
      }
   }
}
