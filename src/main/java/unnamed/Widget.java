/*
 * Plain mutable data for one widget: every per-orientation array has two slots, and the four
 * anchors are built with this widget as their owner.
 */
package unnamed;

/**
 * A widget in a constraint layout pass (constraintlayout's ConstraintWidget), with the fields the
 * chain constraints read. Index 0 of the per-orientation arrays is horizontal, 1 vertical; anchors
 * are left, right, top, bottom.
 */
public class Widget {
    public final Anchor[] anchors = {new Anchor(this), new Anchor(this), new Anchor(this), new Anchor(this)};
    public final Widget[] nextVisible = new Widget[2];
    public final Widget[] nextMatch = new Widget[2];
    /** View visibility: 0 visible, 4 invisible, 8 gone. */
    public int visibility;
    /** Per orientation: 0 fixed, 1 wrap content, 2 match parent, 3 match constraint. */
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchDefaults = new int[2];
    public final float[] weights = {-1.0f, -1.0f};
    public final boolean[] inBarrier = new boolean[2];
    public final int[] lengths = new int[2];
    public int horizontalChainStyle;
    public int verticalChainStyle;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;

    /** The widget's length in the chain's orientation. */
    public final int prepareChain(int orientation) {
        // Only reads: orientation 1 returns lengths[1], and any index other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException.
        return lengths[orientation];
    }
}
