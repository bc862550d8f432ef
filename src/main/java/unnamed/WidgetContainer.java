/*
 * Each orientation has its own array of four ChainInfo slots, null at first, and a count that
 * starts at 0.
 */
package unnamed;

/**
 * The root widget of a constraint layout pass (constraintlayout's ConstraintWidgetContainer),
 * holding the chains found in each orientation.
 */
public final class WidgetContainer extends Widget {
    public ChainInfo[] horizontalChains = new ChainInfo[4];
    public int horizontalChainCount;
    public ChainInfo[] verticalChains = new ChainInfo[4];
    public int verticalChainCount;
}
