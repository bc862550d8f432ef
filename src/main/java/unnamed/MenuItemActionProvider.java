package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemActionProvider extends TouchForwarder {
  public final byte mode;
  public final View view;

  /**
   * The forwarding source (actionButton2) and the view whose popup is used (actionButton) may
   * differ.
   */
  public MenuItemActionProvider(OverflowMenuView actionButton, OverflowMenuView actionButton2) {
    super(actionButton2);
    // Mode 1 handles the overflow button; the other constructor sets mode 0 for an action item
    // view.
    mode = 1;
    view = actionButton;
  }

  public MenuItemActionProvider(ActionMenuItemView actionMenuItemView) {
    super(actionMenuItemView);
    mode = 0;
    this.view = actionMenuItemView;
  }

  @Override
  public final ShowablePopup getPopup() {
    byte mode = this.mode;
    MenuPopupBase popup = null;
    View view2 = this.view;
    switch (mode) {
      case 0:
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view2;
        ItemPopupCallback popupCallback = actionMenuItemView.t;
        // Returns null if there is no callback or no popup helper, so callers must check for null.
        if (popupCallback != null) {
          PresenterPopupCallback callback = (PresenterPopupCallback) popupCallback;
          PopupHelper popupHelper = callback.presenter.actionButtonPopup;
          if (popupHelper != null) {
            popup = popupHelper.getPopup();
          }
        }
        return popup;
      default:
        PopupHost actionMenuPresenter = ((OverflowMenuView) view2).popupHost;
        PopupHelper popupHelper2 = actionMenuPresenter.overflowPopup;
        if (popupHelper2 != null) {
          return popupHelper2.getPopup();
        }
        return popup;
    }
  }

  @Override
  public final boolean invokeItem() {
    boolean handled;
    byte mode = this.mode;
    View view = this.view;
    switch (mode) {
      case 0:
        ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
        MenuItemInvoker invoker = actionMenuItemView.r;
        // Reports handled only if the item was invoked and its popup is showing afterwards; an
        // invocation without a visible popup returns false.
        if (invoker != null && invoker.invokeItem(actionMenuItemView.o)) {
          ShowablePopup popup = getPopup();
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
  public final boolean tryDismiss() {
    boolean dismissed;
    switch (mode) {
      case 1:
        // While an open is pending, dismissal is refused and false is returned.
        if (((OverflowMenuView) view).popupHost.pendingOpen != null) {
          dismissed = false;
        } else {
          PopupHost actionMenuPresenter = ((OverflowMenuView) view).popupHost;
          actionMenuPresenter.dismissPopup();
          dismissed = true;
        }
        return dismissed;
      default:
        // Action item views defer to the superclass behaviour.
        return super.tryDismiss();
    }
  }
}
