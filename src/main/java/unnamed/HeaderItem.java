package unnamed;

/**
 * The navigation row that holds the header views.
 */
public final class HeaderItem implements NavigationItem {
}
