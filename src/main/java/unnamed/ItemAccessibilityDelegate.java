/*
 * Reports a row's index within the collection to accessibility services, discounting every row of
 * view type 2 or 3 that comes before it.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Tells accessibility services the place of a navigation row among the item rows; spacers and
 * the header row are not counted.
 */
public final class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final NavigationMenuAdapter adapter;
    public final int position;
    public final boolean isHeading;

    public ItemAccessibilityDelegate(NavigationMenuAdapter adapter, int position, boolean isHeading) {
        this.adapter = adapter;
        this.position = position;
        this.isHeading = isHeading;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        int index = position;
        // Counts back one for each type 2 or 3 row above this one. Example: rows of types 0, 2, 0
        // give the last row position 2 and index 1. The cost grows with position on every
        // node-info request.
        for (int i = 0; i < position; i++) {
            int viewType = adapter.getItemViewType(i);
            if (viewType == 2 || viewType == 3) {
                index--;
            }
        }
        // Row and column spans are 1 and the column index is always 1; selection follows the host
        // view's current state.
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(index, 1, 1, 1, isHeading, host.isSelected()));
    }
}
