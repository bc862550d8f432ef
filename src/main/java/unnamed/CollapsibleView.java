package unnamed;

/**
 * A frame that holds an action view which can collapse into its menu item.
 */
public interface CollapsibleView {
}
