/*
 * Single-method contract taking the chosen item, the view it came from and a flag.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Acts on a menu item that was chosen from a view.
 */
public interface ItemActionHandler {
    void onItemAction(MenuItemImpl item, View view, boolean fromUser);
}
