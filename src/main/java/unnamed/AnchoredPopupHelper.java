package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public final class AnchoredPopupHelper extends BasePopupHelper {

    public final byte kind;
    public final PopupHost host;

    /**
     * Popup for a submenu. Unless the submenu's item is shown as an action,
     * it anchors to the host's overflow button, or else to the host's menu view.
     */
    public AnchoredPopupHelper(
            PopupHost host, final Context context,
            final MenuPopupParams menuParams, final View anchorView) {
        super(context, menuParams, anchorView, false,
                R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        this.host = host;

        int anchorType = menuParams.item.flags;
        // Bit 32 of the item flags keeps the caller's anchorView. When the bit is clear, the popup
        // anchors to the host's overflow button, or to the menu view if there is no overflow
        // button.
        if ((anchorType & 32) != 32) {
            this.anchorView = host.overflowButton != null ? host.overflowButton : (View) host.menuView;
        }

        // The host's popup callback is kept in theme and given to the presenter. The presenter can
        // be null, so that call is guarded.
        this.theme = host.popupCallback;
        if (this.menuPresenter != null) {
            this.menuPresenter.setCallback(this.theme);
        }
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
        this.gravity = Gravity.END;

        this.theme = host.popupCallback;
        if (this.menuPresenter != null) {
            this.menuPresenter.setCallback(this.theme);
        }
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
