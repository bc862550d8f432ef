package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Mode 0 animates translationY to 0; any other mode animates it to minus the view's height, so a
 * height of 56 gives -56. Each run stores the new animation in the layout.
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
                actionBarOverlayLayout.g();
                actionBarOverlayLayout.F = actionBarOverlayLayout.j.animate().translationY(0.0f).setListener(actionBarOverlayLayout.G);
                return;
            default:
                actionBarOverlayLayout.g();
                actionBarOverlayLayout.F = actionBarOverlayLayout.j.animate().translationY(-actionBarOverlayLayout.j.getHeight()).setListener(actionBarOverlayLayout.G);
                return;
        }
    }
}
