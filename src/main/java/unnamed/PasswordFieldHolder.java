/*
 * End icon delegate that keeps the EditText it is given on attach. It hands the icon a click
 * listener built from itself with kind 12, which lets that listener reach the stored field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * The password toggle end icon (material's PasswordToggleEndIconDelegate): a click shows or masks
 * the text of the attached field.
 */
public final class PasswordFieldHolder extends EndIconDelegate {
    public EditText editText;

    public PasswordFieldHolder(EndIconHost endLayout) {
        super(endLayout);
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        // A new listener object is created on every call rather than cached.
        return new ClickHandler2(this, (byte) 12);
    }
}
