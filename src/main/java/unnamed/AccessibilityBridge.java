/*
 * Adapts two platform accessibility callbacks to AccessibilityDelegateCompat; all other callbacks
 * keep the behaviour of View.AccessibilityDelegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * The platform delegate that a view is given for an AccessibilityDelegateCompat; it hands the
 * calls on to the compat delegate.
 */
public final class AccessibilityBridge extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat compat;

    public AccessibilityBridge(AccessibilityDelegateCompat compat) {
        this.compat = compat;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The platform node is wrapped on each call, so whatever the compat delegate sets lands on
        // the platform's own info object.
        compat.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info));
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The returned boolean tells the platform whether the action was handled.
        return compat.performAccessibilityAction(host, action, args);
    }
}
