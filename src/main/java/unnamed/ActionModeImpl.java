/*
 * An action mode that hands its title, subtitle, custom view and title-optional flag to an
 * ActionBarContextView, and sends menu events to an ActionMode.Callback. An item chosen in the
 * MenuBuilder goes to onActionItemClicked. A menu change re-runs onPrepareActionMode through
 * invalidate and then shows the overflow menu. finish calls onDestroyActionMode at most once,
 * guarded by the finished flag. No constructor sets contextView, callback, context or menu, so
 * other code must assign them before the methods that read them are called; otherwise those
 * methods throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuEventListener {
    public ActionBarContextView contextView;
    /**
     * Only a weak reference is kept, so getCustomView returns null after setCustomView(null) or
     * once the referent has been cleared.
     */
    public WeakReference customViewRef;
    public Context context;
    public ActionMode.Callback callback;
    public MenuBuilder menu;
    /**
     * Only finish sets this and nothing here resets it, so a second finish call does nothing.
     */
    public boolean finished;


    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final View getCustomView() {
        Reference ref = this.customViewRef;
        return ref != null ? (View) ref.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater from the context view's context, not from the context
        // field.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Only asks the callback to prepare the menu again; any visible change depends on what the
        // callback does.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final void onMenuChanged(MenuBuilder menu) {
        // The menu is prepared again before the overflow is shown, so the overflow shows the
        // callback's latest changes.
        this.invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View customView) {
        this.contextView.setCustomView(customView);
        // A null view clears the reference instead of wrapping null.
        this.customViewRef = customView != null ? new WeakReference(customView) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource overloads resolve the string through the context field and then delegate to
        // the CharSequence setter.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // Stored as the mode's hint as well, while isTitleOptional reads the value back from the
        // context view.
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }



}
