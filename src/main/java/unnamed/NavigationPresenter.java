/*
 * Plain state holder for building a navigation menu list: the menu, adapter, inflater and click
 * listener, plus the styling of items, icons and subheaders. No field is defaulted or checked
 * here, so unset ints stay 0 and unset references stay null until the owner assigns them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu and the item styling that a navigation menu list is built and bound from (material's
 * NavigationMenuPresenter).
 */
public final class NavigationPresenter {
    public MenuBuilder menu;
    public NavigationMenuAdapter adapter;
    public LayoutInflater inflater;
    public ClickListenerX itemClickListener;
    public View subheaderView;
    public ColorStateList iconTintList;
    public int itemTextAppearance;
    public ColorStateList itemTextColor;
    public Drawable itemBackground;
    public RippleDrawable itemForeground;
    public int itemHorizontalPadding;
    public int itemVerticalPadding;
    public int iconPadding;
    public boolean hasCustomIconSize;
    public int iconSize;
    public int maxLines;
    public boolean textAppearanceActiveBoldEnabled;
    public int subheaderTextAppearance;
    public int subheaderInsetStart;
    public int subheaderInsetEnd;
    public ColorStateList subheaderTextColor;
    public int paddingStart;
    public int paddingEnd;
    public int dividerPadding;
}
