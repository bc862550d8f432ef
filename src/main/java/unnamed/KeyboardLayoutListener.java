/*
 * Runs after every global layout, measures how much of the root view lies below the visible window
 * frame, and writes that height as the list's bottom padding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

/**
 * Keeps the last city suggestions above the soft keyboard: after each layout of the window, the
 * list's bottom padding is the height the keyboard covers.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View decorView;
    public final ListView listView;

    public KeyboardLayoutListener(View decorView, ListView listView) {
        this.decorView = decorView;
        this.listView = listView;
    }

    @Override
    public final void onGlobalLayout() {
        Rect visible = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(visible);
        int height = this.decorView.getRootView().getHeight();
        // Example: a root 1800 px high with the visible bottom at 1100 gives 700 covered; 700 is
        // more than 300, so the padding becomes 700, while a 120 px bar gives 0.
        int covered = height - visible.bottom;
        // Less than a sixth of the window is taken to be the navigation bar, not a keyboard.
        int padding = covered > height / 6 ? covered : 0;
        // Padding is set only when it changes, since each setPadding triggers another layout pass
        // and so another call.
        if (this.listView.getPaddingBottom() != padding) {
            this.listView.setPadding(this.listView.getPaddingLeft(), this.listView.getPaddingTop(),
                    this.listView.getPaddingRight(), padding);
        }
    }
}
