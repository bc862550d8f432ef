/*
 * Contract with eleven methods over menus: they take a Context with a MenuBuilder, a presenter
 * callback, sub-menus and menu items, report an id, and return or accept a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {
    void j(Context context, MenuBuilder menu);

    void h();

    void f(androidx.appcompat.view.menu.MenuPresenter.Callback callback);

    boolean k(SubMenuBuilder subMenu);

    void a(MenuBuilder menu, boolean allMenusAreClosing);

    boolean l();

    boolean g(MenuItemImpl item);

    boolean c(MenuItemImpl item);

    int getId();

    Parcelable m();

    void e(Parcelable state);
}
