package unnamed;

import android.view.View;

public final class ShowPopupTask implements Runnable {
    public final byte mode;
    public final ListPopup host;

    public ShowPopupTask(ListPopup popup, byte mode) {
        this.mode = mode;
        this.host = popup;
    }

    // Mode 0 hides the list selection; any other mode re-shows the popup when its list overflows.
    @Override
    public final void run() {
        byte mode = this.mode;
        ListPopup popup = this.host;
        switch (mode) {
            case 0:
                DropDownList list = popup.dropDownList;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                    return;
                }
                return;
            default:
                View view = popup.dropDownList;
                if (view != null) {
                    // Re-shows only while attached, when the list holds more items than child
                    // views and the child count is within maxVisibleItems.
                    if (view.isAttachedToWindow() && popup.dropDownList.getCount() > popup.dropDownList.getChildCount() && popup.dropDownList.getChildCount() <= popup.maxVisibleItems) {
                        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                        popup.popupWindow.setInputMethodMode(2);
                        popup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
