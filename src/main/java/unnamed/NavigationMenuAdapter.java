/*
 * Backs a RecyclerView with a flat list built from the presenter's menu: a header row, spacer rows
 * between groups and before submenus, submenu titles and plain item rows. prepareMenuItems
 * rebuilds that list, the first time from the constructor. getItemViewType maps each entry's class
 * to a view type code; onCreateViewHolder uses that code to create a row and onBindViewHolder uses
 * it to style the row from the presenter's fields. While rebuilding, the adapter also keeps at
 * most one checkable item checked across the menu and its submenus.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.R;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;

public final class NavigationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Rebuilt by prepareMenuItems; after a rebuild, the entry at index 0 is the header.
    */
   public final ArrayList<NavigationItem> items = new ArrayList<>();

   public final NavigationPresenter presenter;

   /**
    * The single item kept checked; stays null until a checkable item is passed to setCheckedItem.
    */
   public MenuItemImpl checkedItem;

   /**
    * Set for the length of a rebuild so that a nested call to prepareMenuItems returns at once.
    */
   public boolean updateSuspended;

   public NavigationMenuAdapter(NavigationPresenter presenter) {
      this.presenter = presenter;
      this.prepareMenuItems();
   }

   @Override
   public final int getItemViewType(int position) {
      // Codes: 0 a plain row, 1 a row whose item has a submenu (shown as a subheader), 2 a spacer,
      // 3 the header; any other entry class throws.
      NavigationItem item = items.get(position);
      if (item instanceof SpacerItem) {
         return 2;
      } else if (item instanceof HeaderItem) {
         return 3;
      } else if (item instanceof TextItem) {
         TextItem textItem = (TextItem) item;
         return textItem.menuItem.hasSubMenu() ? 1 : 0;
      }
      throw new RuntimeException("Unknown item type.");
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final NavigationPresenter presenter = this.presenter;
      switch (viewType) {
         // Only plain rows get the presenter's click listener.
         case 0 -> {
            LayoutInflater inflater = presenter.inflater;
            ClickListenerX itemClickListener = presenter.itemClickListener;
            View view = inflater.inflate(R.layout.navigation_menu_item, parent, false);
            SimpleViewHolder holder = new SimpleViewHolder(view);
            view.setOnClickListener(itemClickListener);
            return holder;
         }
         case 1 -> {
            return new ContainerViewHolder(presenter.inflater.inflate(R.layout.navigation_menu_header, parent, false));
         }
         case 2 -> {
            return new ContainerViewHolder(presenter.inflater.inflate(R.layout.navigation_menu_spacing, parent, false));
         }
         case 3 -> {
            // The header reuses the presenter's single subheader view instead of inflating a
            // layout.
            return new ContainerViewHolder(presenter.subheaderView);
         }
      }
      return null;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      View view = holder.itemView;
      int viewType = getItemViewType(position);
      final ArrayList<NavigationItem> items = this.items;
      final NavigationPresenter presenter = this.presenter;
      switch (viewType) {
         case 0 -> {
            NavigationMenuItemView itemView = (NavigationMenuItemView) view;
            ((TextItem) items.get(position)).menuItem.setIconTintList(presenter.iconTintList);
            itemView.setTextAppearance(presenter.itemTextAppearance);
            ColorStateList textColor = presenter.itemTextColor;
            if (textColor != null) {
               itemView.setTextColor(textColor);
            }
            Drawable background = presenter.itemBackground;
            // Each row gets a new drawable from the shared constant state, so state changes in one
            // row's drawable do not show in the others; a null background clears the row's
            // background.
            itemView.setBackground(background != null ? background.getConstantState().newDrawable() : null);
            RippleDrawable foreground = presenter.itemForeground;
            if (foreground != null) {
               itemView.setForeground(foreground.getConstantState().newDrawable());
            }

            TextItem textItem = (TextItem) items.get(position);
            itemView.setNeedsEmptyIcon(textItem.needsEmptyIcon);

            int horizontalPadding = presenter.itemHorizontalPadding;
            int verticalPadding = presenter.itemVerticalPadding;
            itemView.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
            );

            itemView.setIconPadding(presenter.iconPadding);
            if (presenter.hasCustomIconSize) {
               itemView.setIconSize(presenter.iconSize);
            }

            itemView.setMaxLines(presenter.maxLines);
            itemView.initialize(textItem.menuItem, presenter.textAppearanceActiveBoldEnabled);
            ViewCompat.setAccessibilityDelegate(itemView, new ItemAccessibilityDelegate(this, position, false));
         }
         case 1 -> {
            TextView subheaderView = (TextView) view;
            subheaderView.setText(((TextItem) items.get(position)).menuItem.getTitle());
            subheaderView.setTextAppearance(presenter.subheaderTextAppearance);
            // Only start and end come from the presenter; top and bottom keep the view's current
            // padding.
            subheaderView.setPaddingRelative(
                    presenter.subheaderInsetStart,
                    subheaderView.getPaddingTop(),
                    presenter.subheaderInsetEnd,
                    subheaderView.getPaddingBottom()
            );
            ColorStateList subheaderTextColor = presenter.subheaderTextColor;
            if (subheaderTextColor != null) {
               subheaderView.setTextColor(subheaderTextColor);
            }
            ViewCompat.setAccessibilityDelegate(subheaderView, new ItemAccessibilityDelegate(this, position, true));
         }
         case 2 -> {
            // Spacers carry their own vertical padding: a spacer before a submenu has 0 at the
            // bottom, and one between groups has dividerPadding on both sides.
            SpacerItem spacerItem = (SpacerItem) items.get(position);
            view.setPaddingRelative(
                    presenter.paddingStart,
                    spacerItem.paddingTop,
                    presenter.paddingEnd,
                    spacerItem.paddingBottom
            );
         }
      }
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      RecyclerView.ViewHolder viewHolder = holder;
      // Only plain rows hold a NavigationMenuItemView, so only those rows are recycled.
      if (viewHolder instanceof SimpleViewHolder) {
         NavigationMenuItemView itemView = (NavigationMenuItemView) viewHolder.itemView;
         itemView.recycle();
      }
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final long getItemId(int position) {
      // IDs equal positions, so an entry's ID changes whenever the list shifts.
      return position;
   }

   public final void prepareMenuItems() {
      if (this.updateSuspended) {
         return;
      }
      this.updateSuspended = true;
      final ArrayList<NavigationItem> items = this.items;
      items.clear();
      // The header always comes first, so item rows start at index 1.
      items.add(new HeaderItem());
      // Starting at -1 makes the first plain item open a new group unless its group id is -1.
      int previousGroupId = -1;
      // Index in items where the current group's first item row sits.
      int previousGroupIndex = 0;
      boolean isPreviousItemIcon = false;

      final NavigationPresenter presenter = this.presenter;
      int currentSize = presenter.menu.getVisibleItems().size();
      for (int i = 0; i < currentSize; ++i) {
         MenuItemImpl item = (MenuItemImpl) presenter.menu.getVisibleItems().get(i);
         // Checked items found on the walk go through setCheckedItem, which unchecks the one kept
         // before, so the last checkable checked item wins.
         if (item.isChecked()) {
            this.setCheckedItem(item);
         }
         if (item.isCheckable()) {
            // With exclusive checking off, single selection is left to setCheckedItem.
            item.setExclusiveCheckable(false);
         }
         // A sub menu with visible item
         if (item.hasSubMenu()) {
            MenuBuilder subMenu = (MenuBuilder) item.getSubMenu();
            // A submenu without visible items adds no rows, not even its title.
            if (subMenu.hasVisibleItems()) {
               // No spacer goes before the very first visible item; this spacer has dividerPadding
               // on top and 0 below.
               if (i != 0) {
                  items.add(new SpacerItem(presenter.dividerPadding, 0));
               }

               items.add(new TextItem(item));
               // Index just after the title row, so the icon marking below covers only the
               // submenu's children.
               int subMenuIndex = items.size();
               boolean hasIcon = false;

               int subMenuItemsSize = subMenu.size();
               for (int j = 0; j < subMenuItemsSize; ++j) {
                  MenuItemImpl subMenuItem = (MenuItemImpl) subMenu.getItem(j);
                  if (subMenuItem.isVisible()) {
                     if (!hasIcon && subMenuItem.getIcon() != null) {
                        hasIcon = true;
                     }
                     if (subMenuItem.isCheckable()) {
                        subMenuItem.setExclusiveCheckable(false);
                     }
                     if (subMenuItem.isChecked()) {
                        this.setCheckedItem(subMenuItem);
                     }
                     items.add(new TextItem(subMenuItem));
                  }
               }
               // If any visible child has an icon, every child is marked so it reserves icon space
               // and the text lines up; with children A without an icon and B with one, both get
               // needsEmptyIcon.
               if (hasIcon) {
                  for (int j = subMenuIndex; j < items.size(); ++j) {
                     ((TextItem) items.get(j)).needsEmptyIcon = true;
                  }
               }
            }
         } else {
            int currentGroupId = item.getGroupId();
            // Separate the item groups.
            if (currentGroupId != previousGroupId) {
               previousGroupIndex = items.size();
               isPreviousItemIcon = item.getIcon() != null;
               if (i != 0) {
                  // The group starts after the spacer added next, so the backfill loop below
                  // reaches only text rows.
                  previousGroupIndex++;
                  items.add(new SpacerItem(presenter.dividerPadding, presenter.dividerPadding));
               }
            } else if (!isPreviousItemIcon && item.getIcon() != null) {
               // Example: a group holds A without an icon and B with one; A was added unmarked, so
               // reaching B marks the rows from the group start through A, and B is marked when it
               // is added.
               isPreviousItemIcon = true;

               // This group has an icon now, so the earlier items in it need an empty icon
               for (int j = previousGroupIndex; j < items.size(); ++j) {
                  ((TextItem) items.get(j)).needsEmptyIcon = true;
               }
            }

            TextItem newItem = new TextItem(item);
            // True once any item so far in this group, this one included, has an icon.
            newItem.needsEmptyIcon = isPreviousItemIcon;
            items.add(newItem);
            previousGroupId = currentGroupId;
         }
      }
      this.updateSuspended = false;
   }

   public final void setCheckedItem(MenuItemImpl newChecked) {
      // Does nothing for the item already checked or for a non-checkable one; otherwise it
      // unchecks the old item before checking the new one.
      if (this.checkedItem != newChecked && newChecked.isCheckable()) {
         if (this.checkedItem != null) {
            this.checkedItem.setChecked(false);
         }

         this.checkedItem = newChecked;
         newChecked.setChecked(true);
      }
   }
}
