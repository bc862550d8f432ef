/*
 * Forwards a drag that starts on a toolbar button into that button's popup menu, using androidx's
 * ForwardingListener. Mode 0 serves an ActionMenuItemView. Mode 1 serves an OverflowMenuView,
 * whose PopupHost opens, reports and dismisses the overflow popup. ForwardingListener calls
 * getPopup to find the menu that receives the events, onForwardingStarted when a drag begins and
 * onForwardingStopped when forwarding ends.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

public final class MenuItemActionProvider extends ForwardingListener {
  public final byte mode;
  public final View view;

  /**
   * The second view is the one ForwardingListener watches for touches; the first supplies the
   * PopupHost, and both may be the same button.
   */
  public MenuItemActionProvider(OverflowMenuView actionButton, OverflowMenuView actionButton2) {
    super(actionButton2);
    mode = 1;
    view = actionButton;
  }

  public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
    super(actionMenuItemView);
    mode = 0;
    this.view = actionMenuItemView;
  }

  @Override
  public final ShowableListMenu getPopup() {
    byte mode = this.mode;
    ShowableListMenu popup = null;
    View view2 = this.view;
    switch (mode) {
      case 0:
        // The item view keeps its popup callback to itself (its own forwarding listener uses it),
        // so callers must check for null.
        return popup;
      default:
        PopupHost actionMenuPresenter = ((OverflowMenuView) view2).popupHost;
        MenuPopupHelper popupHelper2 = actionMenuPresenter.overflowPopup;
        // With no overflow popup created yet, the result is null and forwarding has no target.
        if (popupHelper2 != null) {
          return popupHelper2.getPopup();
        }
        return popup;
    }
  }

  @Override
  public final boolean onForwardingStarted() {
    boolean handled;
    byte mode = this.mode;
    View view = this.view;
    switch (mode) {
      case 0:
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
        // Reports handled only if the item was invoked (onClick hands it to the view's item
        // invoker) and its popup is showing afterwards.
        actionMenuItemView.onClick(actionMenuItemView);
        {
          ShowableListMenu popup = getPopup();
          if (popup != null && popup.isShowing()) {
            return true;
          }
        }
        handled = false;
        break;
      default:
        ((OverflowMenuView) view).popupHost.showPopup();
        handled = true;
        break;
    }
    return handled;
  }

  @Override
  public final boolean onForwardingStopped() {
    boolean dismissed;
    switch (mode) {
      case 1:
        // While an open is still pending, the popup is kept and false is returned; otherwise it is
        // dismissed and true reports that the stop was handled.
        if (((OverflowMenuView) view).popupHost.pendingOpen != null) {
          dismissed = false;
        } else {
          PopupHost actionMenuPresenter = ((OverflowMenuView) view).popupHost;
          actionMenuPresenter.dismissPopup();
          dismissed = true;
        }
        return dismissed;
      default:
        return super.onForwardingStopped();
    }
  }
}
