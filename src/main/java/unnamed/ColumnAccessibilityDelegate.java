/*
 * Accessibility support for one column of a DateTimeDrum. It works alongside ColumnClickListener
 * and ColumnTouchListener, which step the same column by tap and drag, and all three go through
 * drum.adjustValue with the column index.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import de.TELVORIO.HumanDesignOffline.DateTimeDrum;

/**
 * Lets accessibility services step a DateTimeDrum column: scroll forward steps its field one up,
 * scroll backward one down.
 */
public final class ColumnAccessibilityDelegate extends View.AccessibilityDelegate {
    public final DateTimeDrum drum;
    public final int col;

    public ColumnAccessibilityDelegate(DateTimeDrum drum, int col) {
        this.drum = drum;
        this.col = col;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertising both scroll actions tells services such as TalkBack that the column can be
        // moved either way.
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            // Forward passes +1 and backward passes -1. Returning true reports the action as
            // handled.
            drum.adjustValue(col, action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD ? 1 : -1);
            return true;
        }
        // Every other action keeps the platform's default handling.
        return super.performAccessibilityAction(host, action, args);
    }
}
