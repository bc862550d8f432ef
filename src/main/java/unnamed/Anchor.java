/*
 * Each side of a widget holds its own anchor; getMargin decides whether the margin, the gone
 * margin or 0 is in effect.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable;

/**
 * One side of a laid-out widget (constraintlayout's ConstraintAnchor): the anchor it is tied to,
 * its margin, and its variable in the solver.
 */
public final class Anchor {
    public final Widget owner;
    public Anchor target;
    public int margin;
    /** The margin used instead while the target's widget is gone, or -1 for none. */
    public int goneMargin = -1;
    public SolverVariable solverVariable;

    public Anchor(Widget owner) {
        this.owner = owner;
    }

    /** The margin in effect: 0 while the owner is gone, the gone margin while the target is. */
    public final int getMargin() {
        // 8 is the gone visibility.
        if (owner.visibility == 8) {
            return 0;
        }
        // For example, with margin 16 and goneMargin 4, a gone target gives 4; with goneMargin -1
        // it stays 16.
        if (goneMargin != -1 && target != null && target.owner.visibility == 8) {
            return goneMargin;
        }
        return margin;
    }
}
