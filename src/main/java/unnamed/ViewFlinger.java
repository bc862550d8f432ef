/*
 * Moves a RecyclerView frame by frame during a fling or smooth scroll. Each run reads the
 * OverScroller's new position, turns it into a delta since the last frame, and hands that delta
 * through the RecyclerView's methods in a fixed order, subtracting what each reports as used in
 * the shared array w0. When the scroller is done, or movement is left unused on both axes,
 * leftover speed goes to the edge effects and the prefetch positions are cleared. Otherwise the
 * runnable reposts itself for the next animation frame. isRunning and pendingRerun make a repost
 * requested during run happen once, at its end.
 */
package unnamed;

import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {
    public final RecyclerView recyclerView;
    public final OverScroller scroller;
    public int lastX;
    public int lastY;
    public boolean isRunning;
    public boolean pendingRerun;

    public ViewFlinger(RecyclerView recyclerView) {
        ScrollInterpolator interpolator = RecyclerView.F0;
        this.isRunning = false;
        this.pendingRerun = false;
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
    }

    @Override
    public final void run() {
        RecyclerView r = this.recyclerView;
        int[] w0 = r.w0;
        LayoutManagerHelper s = r.s;
        // With r.s null the queued callback is removed and the scroller stopped, so nothing more
        // runs.
        if (s == null) {
            r.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        int dx;
        int dy;
        this.pendingRerun = false;
        // isRunning marks run as in progress, so a repost requested meanwhile only sets
        // pendingRerun.
        this.isRunning = true;
        r.k();
        OverScroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // dx and dy are the movement since the previous frame; e.g. currX 130 after lastX 100
            // gives dx 30.
            dx = x - this.lastX;
            dy = y - this.lastY;
            this.lastX = x;
            this.lastY = y;
            int[] scrollConsumed = r.w0;
            // w0 is shared scratch space: it is zeroed before each call that fills it, and the
            // values read back are what that call reports as used.
            scrollConsumed[0] = 0;
            scrollConsumed[1] = 0;
            if (r.p(dx, dy, 1, scrollConsumed, null)) {
                dx -= w0[0];
                dy -= w0[1];
            }
            // Mode 2 is View.OVER_SCROLL_NEVER, so r.j is skipped when overscroll is off.
            if (r.getOverScrollMode() != 2) {
                r.j(dx, dy);
            }
            int scrollX = 0;
            int scrollY = 0;
            if (r.r != null) {
                w0[0] = 0;
                w0[1] = 0;
                // r.W writes into w0 how much it scrolled; that becomes scrollX and scrollY, and
                // the rest stays in dx and dy. E.g. dx 30 with 20 scrolled leaves dx 10.
                r.W(dx, dy, w0);
                scrollX = w0[0];
                scrollY = w0[1];
                dx -= scrollX;
                dy -= scrollY;
                r.s.getClass();
            }
            if (!r.u.isEmpty()) {
                r.invalidate();
            }
            int[] scrollConsumed2 = r.w0;
            scrollConsumed2[0] = 0;
            scrollConsumed2[1] = 0;
            // r.q gets both the scrolled and the remaining amounts; subtracting what it reports in
            // w0 leaves the movement still unused on each axis.
            r.q(scrollX, scrollY, dx, dy, null, 1, scrollConsumed2);
            int consumedXDelta = dx - w0[0];
            int consumedYDelta = dy - w0[1];
            if (scrollX != 0 || scrollY != 0) {
                r.r(scrollX, scrollY);
            }
            if (!RecyclerView.d(r)) {
                r.invalidate();
            }
            boolean finishedX = scroller.getCurrX() == scroller.getFinalX();
            boolean finishedY = scroller.getCurrY() == scroller.getFinalY();
            // An axis counts as done when the scroller is at its final position on it or movement
            // was left unused there; the scroll ends when both axes are done or the scroller
            // reports finished.
            boolean finished = scroller.isFinished() || ((finishedX || consumedXDelta != 0) && (finishedY || consumedYDelta != 0));
            r.s.getClass();
            if (finished) {
                if (r.getOverScrollMode() != 2) {
                    int currVelocity = (int) scroller.getCurrVelocity();
                    int absYEffects = 0;
                    // The current speed takes the sign of each axis's leftover; e.g. a leftover of
                    // −5 at speed 800 gives −800. After the side's method is called, that speed
                    // goes to onAbsorb of the matching edge effect, but only when that effect is
                    // finished.
                    int absXEffects = consumedXDelta < 0 ? -currVelocity : consumedXDelta > 0 ? currVelocity : 0;
                    if (consumedYDelta < 0) {
                        absYEffects = -currVelocity;
                    } else if (consumedYDelta > 0) {
                        absYEffects = currVelocity;
                    }
                    if (absXEffects < 0) {
                        r.t();
                        if (r.M.isFinished()) {
                            r.M.onAbsorb(-absXEffects);
                        }
                    } else if (absXEffects > 0) {
                        r.u();
                        if (r.O.isFinished()) {
                            r.O.onAbsorb(absXEffects);
                        }
                    }
                    if (absYEffects < 0) {
                        r.v();
                        if (r.N.isFinished()) {
                            r.N.onAbsorb(-absYEffects);
                        }
                    } else if (absYEffects > 0) {
                        r.s();
                        if (r.P.isFinished()) {
                            r.P.onAbsorb(absYEffects);
                        }
                    }
                    // The view is redrawn on the next animation frame only when an edge effect
                    // received speed.
                    if (absXEffects != 0 || absYEffects != 0) {
                        WeakHashMap weakHashMap = ViewCompat.a;
                        r.postInvalidateOnAnimation();
                    }
                }
                PrefetchRegistry nestedScrollDispatcher = r.j0;
                // Once the scroll is finished, the prefetch positions are filled with -1 and the
                // count is reset to 0.
                int[] positions = nestedScrollDispatcher.positions;
                if (positions != null) {
                    Arrays.fill(positions, -1);
                }
                nestedScrollDispatcher.count = 0;
            } else {
                // isRunning was set at the top of run, so here the repost is recorded in
                // pendingRerun and carried out at the end.
                if (this.isRunning) {
                    this.pendingRerun = true;
                } else {
                    r.removeCallbacks(this);
                    WeakHashMap weakHashMap2 = ViewCompat.a;
                    r.postOnAnimation(this);
                }
                PrefetchScheduler listener = r.i0;
                // The scheduler in r.i0, if one is set, receives this frame's scrollX and scrollY.
                if (listener != null) {
                    listener.schedule(r, scrollX, scrollY);
                }
            }
        }
        r.s.getClass();
        // Cleared before the check below, so the next call to run starts from a clean state.
        this.isRunning = false;
        // A pending rerun is posted for the next animation frame after any queued copy is removed.
        // Otherwise, including when the scroller had no new offset, the scroll state returns to 0
        // (idle) and r.b0(1) is called.
        if (this.pendingRerun) {
            r.removeCallbacks(this);
            WeakHashMap weakHashMap3 = ViewCompat.a;
            r.postOnAnimation(this);
        } else {
            r.setScrollState(0);
            r.b0(1);
        }
    }
}
