/*
 * One navigation list row that wraps a menu item and a flag for reserving icon space.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A navigation row that shows a menu item, or a subheader when the item has a submenu.
 */
public final class TextItem implements NavigationItem {
    public final MenuItemImpl menuItem;
    /** Set when other rows of the group show an icon, so the text lines up with theirs. */
    public boolean needsEmptyIcon;

    public TextItem(MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }
}
