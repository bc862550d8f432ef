/*
 * Holds the top and bottom padding of an empty row that separates groups in a navigation list, and
 * nothing else.
 */
package unnamed;

/**
 * An empty navigation row between groups, with its top and bottom padding.
 */
public final class SpacerItem implements NavigationItem {
    public final int paddingTop;
    public final int paddingBottom;

    public SpacerItem(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }
}
