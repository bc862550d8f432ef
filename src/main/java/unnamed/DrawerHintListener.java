/*
 * Dismisses the one-time drawer hint overlay on tap and records in the screen's preferences that
 * it has been shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

/**
 * A tap on the drawer hint overlay removes it and stores "drawer_hint_shown_v2", so it is shown
 * only until the user has seen it once.
 */
public final class DrawerHintListener implements View.OnClickListener {
    public final OptionScreen screen;
    public final ViewGroup root;
    public final ArrowOverlayView hint;
    public final byte kind;

    public DrawerHintListener(OptionScreen screen, ViewGroup root, ArrowOverlayView hint, byte kind) {
        this.screen = screen;
        this.root = root;
        this.hint = hint;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Removing the overlay from root takes it off screen at once; the flag written after it
        // keeps later starts from adding it again.
        root.removeView(hint);
        screen.preferences.edit().putBoolean("drawer_hint_shown_v2", true).apply();
    }
}
