/*
 * Feeds menu items to a list popup: either all non-action items or only the visible ones, leaving
 * out the item the menu reports as expanded. updateCheckedPosition finds that item's index.
 * getCount then drops one from the count, and getItem shifts positions past the index, so the
 * hidden slot never shows. getView binds each row and adds a group divider where the group id
 * changes. notifyDataSetChanged repeats the lookup first, so the index follows the menu.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter
{
    public boolean forceShowIcon;
    /**
     * Index in the non-action item list of the expanded item that is left out, or -1 when there is
     * none.
     */
    public int hiddenPosition;
    public final boolean includeHidden;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    
    public MenuAdapter(final MenuBuilder menu, final LayoutInflater inflater, final boolean includeHidden, final int itemLayoutRes) {
        this.hiddenPosition = -1;
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.updateCheckedPosition();
    }
    
    /**
     * Compares the non-action items to the expanded item by identity. With no expanded item, or
     * one not in the list, the index ends at -1.
     */
    public final void updateCheckedPosition() {
        final MenuBuilder menu = this.menu;
        final MenuItemImpl checkedItem = menu.getExpandedItem();
        if (checkedItem != null) {
            final ArrayList j = menu.getNonActionItems();
            for (int size = j.size(), i = 0; i < size; ++i) {
                if (j.get(i) == checkedItem) {
                    this.hiddenPosition = i;
                    return;
                }
            }
        }
        this.hiddenPosition = -1;
    }
    
    @Override
    public final int getCount() {
        ArrayList<MenuItemImpl> list;
        if (this.includeHidden) {
            final MenuBuilder menu = this.menu;
            list = menu.getNonActionItems();
        }
        else {
            list = this.menu.getVisibleItems();
        }
        // With no hidden item, every entry counts; otherwise there is one fewer, so 5 items with
        // index 2 hidden give 4 rows.
        if (this.hiddenPosition < 0) {
            return list.size();
        }
        return list.size() - 1;
    }
    
    @Override
    public final MenuItemImpl getItem(int n) {
        ArrayList<MenuItemImpl> list;
        if (this.includeHidden) {
            final MenuBuilder menu = this.menu;
            list = menu.getNonActionItems();
        }
        else {
            list = this.menu.getVisibleItems();
        }
        final int hiddenPosition = this.hiddenPosition;
        // Positions at or after the hidden index move up by one to skip it: with index 2 hidden,
        // rows 0, 1, 2, 3 map to items 0, 1, 3, 4.
        if (hiddenPosition >= 0 && n >= hiddenPosition) {
            ++n;
        }
        return (MenuItemImpl)list.get(n);
    }
    
    @Override
    public final long getItemId(final int n) {
        return n;
    }
    
    @Override
    public final View getView(final int n, final View view, final ViewGroup viewGroup) {
        View inflate;
        if ((inflate = view) == null) {
            inflate = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        final int group = this.getItem(n).getGroupId();
        // The first row compares its group with itself, so it never gets a divider. Later rows get
        // one only when divider mode is on and the group id differs from the row above.
        final int n2 = n - 1;
        int group2;
        if (n2 >= 0) {
            group2 = this.getItem(n2).getGroupId();
        }
        else {
            group2 = group;
        }
        final ListMenuItemView listMenuItemView = (ListMenuItemView)inflate;
        boolean groupDividerEnabled = false;
        if (this.menu.isGroupDividerEnabled() && group != group2) {
            groupDividerEnabled = true;
        }
        listMenuItemView.setGroupDividerEnabled(groupDividerEnabled);
        final MenuView.ItemView itemBinder = (MenuView.ItemView)inflate;
        // The flag is pushed to the row only when true; false leaves the row's own setting
        // untouched.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        itemBinder.initialize(this.getItem(n), 0);
        return inflate;
    }
    
    @Override
    public final void notifyDataSetChanged() {
        // Recomputes the hidden index before observers query getCount and getItem again.
        this.updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
