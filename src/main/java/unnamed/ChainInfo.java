/*
 * A per-chain record filled in while a chain of widgets is walked: first, vertical and rtl are
 * fixed when it is made, and every other field starts at null, zero or false until the walk sets
 * it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A chain of widgets in one orientation (constraintlayout's ChainHead) and what the chain
 * constraints learn about it while walking it.
 */
public final class ChainInfo {
    public final Widget first;
    public final boolean vertical;
    public final boolean rtl;
    public boolean defined;
    public Widget last;
    public Widget head;
    public Widget firstVisible;
    public Widget lastVisible;
    public Widget firstMatch;
    public Widget lastMatch;
    public ArrayList<Widget> weightedWidgets;
    public int widgetCount;
    public int matchCount;
    public float totalWeight;
    public boolean hasUndefinedWeights;
    public boolean hasDefinedWeights;
    public boolean hasComplexWeights;

    public ChainInfo(Widget first, boolean vertical, boolean rtl) {
        this.first = first;
        this.vertical = vertical;
        this.rtl = rtl;
    }
}
