package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class AnchoredPopupHelper extends MenuPopupHelper {

    public final byte kind;
    public final PopupHost host;

    /**
     * Popup for a submenu. Unless the submenu's item is shown as an action,
     * it anchors to the host's overflow button, or else to the host's menu view.
     */
    public AnchoredPopupHelper(
            PopupHost host, final Context context,
            final SubMenuBuilder menuParams, final View anchorView) {
        super(context, menuParams, anchorView, false,
                R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        this.host = host;

        // An item shown as an action button keeps the caller's anchorView. Otherwise the popup
        // anchors to the host's overflow button, or to the menu view if there is no overflow
        // button.
        if (!((MenuItemImpl) menuParams.getItem()).isActionButton()) {
            setAnchorView(host.overflowButton != null ? host.overflowButton : (View) host.menuView);
        }

        // The host's popup callback goes to the popup's presenter.
        setPresenterCallback(host.popupCallback);
    }

    /**
     * Overflow popup, aligned to the end of its anchor.
     */
    public AnchoredPopupHelper(
            PopupHost host, final Context context,
            final MenuBuilder menu, final View anchorView) {
        super(
                context, menu, anchorView, true, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 1;
        this.host = host;
        setGravity(Gravity.END);

        setPresenterCallback(host.popupCallback);
    }

    @Override
    public void onDismiss() {
        // Kind 0 clears only the host's submenu state. Kind 1 also closes the whole host menu
        // before dropping the overflow reference. super.onDismiss runs last in both cases.
        if (this.kind == 0) {
            this.host.actionButtonPopup = null;
            this.host.openSubMenuId = 0;
        } else {
            final MenuBuilder mainMenu = this.host.menu;
            if (mainMenu != null) {
                mainMenu.close(true);
            }
            this.host.overflowPopup = null;
        }
        super.onDismiss();
    }
}
