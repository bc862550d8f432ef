/*
 * Gathers a text field's end icon button, suffix text and accessibility manager at construction,
 * and forwards attachment, context and icon visibility queries to the TextInputLayout.
 */
package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * The end part of a text field (material's EndCompoundLayout): its end icon and suffix text.
 */
public final class EndIconHost {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton endIconView;
    public CharSequence suffixText;
    public AccessibilityManager accessibilityManager;
    /** Registered with the accessibility manager while the field is attached to a window. */
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public EndIconHost(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        // Looked up by id inside the layout, so it is null if the layout holds no view with that
        // id.
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
        // A one-time copy that does not by itself follow later changes to the layout's suffix.
        this.suffixText = textInputLayout.getSuffixText();
        // The string is the value of Context.ACCESSIBILITY_SERVICE.
        this.accessibilityManager = (AccessibilityManager) textInputLayout.getContext().getSystemService("accessibility");
    }

    public final boolean isAttachedToWindow() {
        return textInputLayout.isAttachedToWindow();
    }

    public final Context getContext() {
        return textInputLayout.getContext();
    }

    public final boolean isEndIconVisible() {
        return textInputLayout.isEndIconVisible();
    }

    public final void setEndIconVisible(boolean visible) {
        textInputLayout.setEndIconVisible(visible);
    }
}
