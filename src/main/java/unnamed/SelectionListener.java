/*
 * Reads and sets a selected flag for a given menu builder.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface SelectionListener
{
    boolean isSelected(final MenuBuilder menu);

    void setSelected(final MenuBuilder menu, final boolean selected);
}
