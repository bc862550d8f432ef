package unnamed;

/**
 * One row of the navigation menu list: a menu item, a spacer or the header.
 */
public interface NavigationItem {
}
