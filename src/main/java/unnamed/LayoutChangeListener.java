/*
 * Reads the root window insets after each layout change and pads the activity's content view at
 * top and bottom by the system-bar sizes, keeping its left and right padding.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * Laid out edge to edge, the drawer's content (kind 0) is padded by the system bars after each
 * layout of the drawer, so the toolbar and the screen's last rows stay clear of them.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final NavigationDrawerActivity activity;
    public final byte kind;

    public LayoutChangeListener(NavigationDrawerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        View content = this.activity.findViewById(R.id.content);
        // Root insets are null while the view is detached, and a missing content view also ends
        // the call; the next layout change tries again.
        if (insets == null || content == null) {
            return;
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Padding only when it changed, so the next layout pass finds nothing to do.
        if (content.getPaddingTop() != bars.top || content.getPaddingBottom() != bars.bottom) {
            content.setPadding(content.getPaddingLeft(), bars.top, content.getPaddingRight(), bars.bottom);
        }
    }
}
