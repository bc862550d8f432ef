/*
 * Listens for visibility changes of a platform ActionProvider. Once menuItemWrapper is set, it
 * marks the owning menu's structure as changed and reports that its items changed; until then,
 * changes are ignored. The wrapper's target must be a MenuItemImpl, or the cast fails.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider provider;
    public ProviderWrapper menuItemWrapper;

    public ActionProviderVisibilityListener(MenuItemCompatWrapper wrapper, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override // android.view.ActionProvider.VisibilityListener
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ProviderWrapper wrapper = this.menuItemWrapper;
        if (wrapper != null) {
            MenuBuilder menuBuilder = ((MenuItemImpl) wrapper.target).menu;
            menuBuilder.structureChanged = true;
            menuBuilder.onItemsChanged(true);
        }
    }
}
