/*
 * Base for the end-icon behaviours of a text field: it takes the layout and the icon button from
 * its host once, and offers no-op hooks and zero or null defaults that subclasses override.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * What a text field's end icon does (material's EndIconDelegate). Subclasses override the hooks
 * they need; the others do nothing.
 */
public abstract class EndIconDelegate {
    public final EndIconHost endLayout;
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;

    /**
     * Copies the host's layout and icon view once, so the host must already hold both when the
     * delegate is made.
     */
    public EndIconDelegate(EndIconHost endLayout) {
        this.endLayout = endLayout;
        this.textInputLayout = endLayout.textInputLayout;
        this.endIconView = endLayout.endIconView;
    }

    public void onTextChanged() {
    }

    /**
     * Zero marks that no resource is given; getIconRes follows the same rule.
     */
    public int getContentDescriptionRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    /**
     * Null means there is no listener to attach; the two other listener getters follow the same
     * rule.
     */
    public View.OnFocusChangeListener getEditTextFocusListener() {
        return null;
    }

    public View.OnClickListener getIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getIconFocusListener() {
        return null;
    }

    public void createAnimators() {
    }

    public void onEditTextAttached(EditText editText) {
    }

    public void onSuffixVisibilityChanged(boolean visible) {
    }

    public void postUpdate() {
    }

    /** Redraws the end icon for its current checked and activated state. */
    public final void refreshIconState() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
