/*
 * The listener is fixed at construction, while viewTreeObserver starts null and may be set or
 * replaced later.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * A menu popup that follows its anchor's layout (appcompat's StandardMenuPopup and
 * CascadingMenuPopup): the observer it registered its layout listener with, and that listener.
 */
public final class LayoutListenerOwner {
    public ViewTreeObserver viewTreeObserver;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public LayoutListenerOwner(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
