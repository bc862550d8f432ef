package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class ShowPopupTask implements Runnable {
    public final byte mode;
    public final ListPopupWindow host;

    public ShowPopupTask(ListPopupWindow popup, byte mode) {
        this.mode = mode;
        this.host = popup;
    }

    // Mode 0 hides the list selection; any other mode re-shows the popup when its list overflows.
    @Override
    public final void run() {
        byte mode = this.mode;
        ListPopupWindow popup = this.host;
        switch (mode) {
            case 0:
                popup.clearListSelection();
                return;
            default:
                View view = popup.getListView();
                if (view != null) {
                    // Re-shows only while attached, when the list holds more items than child
                    // views.
                    if (view.isAttachedToWindow() && popup.getListView().getCount() > popup.getListView().getChildCount()) {
                        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
                        popup.setInputMethodMode(2);
                        popup.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
