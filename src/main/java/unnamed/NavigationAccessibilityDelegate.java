/*
 * Adds collection info to the accessibility node of a navigation menu list, so accessibility
 * services can announce how many rows it has. Rows are counted from adapter entries reached
 * through the presenter given at construction.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationAccessibilityDelegate extends RecyclerViewAccessibilityDelegate
{
    public final NavigationPresenter menuPresenter;
    
    public NavigationAccessibilityDelegate(final NavigationPresenter menuPresenter, final NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.menuPresenter = menuPresenter;
    }
    
    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // Follows the presenter's adapter back to a presenter, whose adapter items are the ones
        // counted.
        final NavigationPresenter presenter = this.menuPresenter.adapter.presenter;
        int i = 0;
        int n = 0;
        // Counts the entries of view type 0 or 1 as rows
        while (i < presenter.adapter.items.size()) {
            final int viewType = presenter.adapter.getItemViewType(i);
            if (viewType == 0 || viewType == 1) {
                ++n;
            }
            ++i;
        }
        // Reports n rows, one column and no hierarchy; for example, three type-0 entries and one
        // type-1 entry among six items give 4 rows.
        nodeInfo.unwrap().setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(n, 1, false));
    }
}
