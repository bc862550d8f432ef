package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Mode 0 shows the action bar (hide offset 0); any other mode moves it up by its full height, so
 * a height of 56 gives -56.
 */
public final class ActionBarOverlayAnimTask implements Runnable {
    public final byte mode;
    public final ActionBarOverlayLayout overlayLayout;

    public ActionBarOverlayAnimTask(ActionBarOverlayLayout actionBarOverlayLayout, byte mode) {
        this.mode = mode;
        this.overlayLayout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ActionBarOverlayLayout actionBarOverlayLayout = this.overlayLayout;
        switch (mode) {
            case 0:
                actionBarOverlayLayout.setActionBarHideOffset(0);
                return;
            default:
                // The offset is clamped to the bar's height.
                actionBarOverlayLayout.setActionBarHideOffset(Integer.MAX_VALUE);
                return;
        }
    }
}
