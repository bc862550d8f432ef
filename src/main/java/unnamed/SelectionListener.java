package unnamed;

/**
 * Reads and writes a selected flag for a given menu.
 */
public interface SelectionListener
{
    boolean isSelected(final MenuModel menu);

    void setSelected(final MenuModel menu, final boolean selected);
}
