/*
 * Holds the state shared by an action menu's overflow and submenu popups. showPopup and
 * dismissPopup both read pendingOpen so that a posted open and a direct call do not race.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * The overflow and submenu popups of an action menu (appcompat's ActionMenuPresenter), as the
 * popup helpers and touch forwarders read and clear them.
 */
public final class PopupHost {
    public MenuBuilder menu;
    /**
     * Kept as Object and cast to View only when a pending open has to be cancelled.
     */
    public Object menuView;
    public View overflowButton;
    public androidx.appcompat.view.menu.MenuPresenter.Callback popupCallback;
    public MenuPopupHelper actionButtonPopup;
    public MenuPopupHelper overflowPopup;
    public int openSubMenuId;
    /** The posted task that opens the overflow popup, while it waits to run. */
    public Runnable pendingOpen;

    /** Opens the overflow popup unless it is open or about to open. */
    public final boolean showPopup() {
        // A popup that is queued through pendingOpen counts as opening, so a second request does
        // not show it twice.
        if (overflowPopup == null || pendingOpen != null || overflowPopup.isShowing()) {
            return false;
        }
        return overflowPopup.tryShow();
    }

    /** Cancels a pending open, or else closes the overflow popup. */
    public final boolean dismissPopup() {
        // Cancelling needs the view the task was posted on; when menuView is null, the code falls
        // through and dismisses the popup instead.
        if (pendingOpen != null && menuView != null) {
            ((View) menuView).removeCallbacks(pendingOpen);
            pendingOpen = null;
            return true;
        }
        // Returns true whenever a popup exists, whether or not it was showing.
        if (overflowPopup != null) {
            overflowPopup.dismiss();
            return true;
        }
        return false;
    }
}
