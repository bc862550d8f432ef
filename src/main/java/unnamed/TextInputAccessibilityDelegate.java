/*
 * Builds the accessibility node for a TextInputLayout's text field from the layout's current text,
 * hint, helper text, error, placeholder and counter. The node text comes from the typed text, the
 * hint or the placeholder. The hint text combines the hint with helper text. The error is either
 * the layout's error or a counter-overflow message. Traversal follows the prefix label when it is
 * visible, otherwise the start icon. The layout is read again on each call, so the node reflects
 * its state at that moment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

import de.TELVORIO.HumanDesignOffline.R;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout inputLayout;
    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
    this.inputLayout = textInputLayout;
}

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        final AccessibilityNodeInfo superNode = info.unwrap();
        // The wrapped delegate fills the default node first, and the values below are set on top
        // of it.
        this.delegate.onInitializeAccessibilityNodeInfo(view, superNode);
        TextInputLayout textInputLayout = this.inputLayout;
        final EditText editText = textInputLayout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence inputTextPos = textInputLayout.getHint();
        CharSequence inputTextHintText = textInputLayout.getHelperText();
        CharSequence inputTextError = textInputLayout.getError();
        CharSequence inputTextCounter = textInputLayout.getPlaceholderText();
        final int counterMaxLength = textInputLayout.getCounterMaxLength();
        // The counter's overflow description, as the layout's counter view shows it.
        CharSequence counterOverflowDescription = textInputLayout.isCounterEnabled() && inputText != null && inputText.length() > counterMaxLength
                ? textInputLayout.getContext().getString(R.string.character_counter_overflowed_content_description, inputText.length(), counterMaxLength) : null;
        final boolean isEmptyInputText = TextUtils.isEmpty(inputText);
        final boolean isEmptyTextPos = TextUtils.isEmpty(inputTextPos);
        // The hint is expanded while the field is empty and unfocused.
        final boolean boolTextPos = isEmptyInputText && (editText == null || !editText.hasFocus());
        final boolean isEmptyError = TextUtils.isEmpty(inputTextError);
        // True when either an error or a counter overflow is to be reported; at the end the error
        // takes precedence over the overflow text.
        boolean isNonEmptyCounterOverflowDescription = !isEmptyError || !TextUtils.isEmpty(counterOverflowDescription);
        String hint = "";
        if (!isEmptyTextPos) {
            hint = inputTextPos.toString();
        }
        // Helper text joins the hint only while it is shown instead of an error; hint Name plus
        // helper Required gives "Name, Required".
        if (!TextUtils.isEmpty(inputTextHintText)) {
            // Holds true when helper text is enabled and the error is empty.
            boolean nonEmptyErrorShown = textInputLayout.isHelperTextEnabled() && isEmptyError;
            if (nonEmptyErrorShown) {
                if (TextUtils.isEmpty(hint)) {
                    hint = inputTextHintText.toString();
                } else {
                    hint = hint + ", " + inputTextHintText;
                }
            }
        }
        View labelView = textInputLayout.getPrefixTextView();
        int labelVisibility = labelView.getVisibility();
        // 0 is View.VISIBLE: a visible label is tied to this node and read before it, otherwise
        // traversal follows the start icon.
        if (labelVisibility == 0) {
            superNode.setLabelFor(labelView);
            superNode.setTraversalAfter(labelView);
        } else {
            superNode.setTraversalAfter(textInputLayout.findViewById(R.id.text_input_start_icon));
        }
        // Node text is the typed text, else the hint with the placeholder appended unless the hint
        // is expanded, else the placeholder alone.
        if (!isEmptyInputText) {
            superNode.setText(inputText);
        } else if (!TextUtils.isEmpty(hint)) {
            superNode.setText(hint);
            // While the hint is collapsed, the placeholder is appended, so hint Email with
            // placeholder Type here gives "Email, Type here".
            if (!boolTextPos && inputTextCounter != null) {
                superNode.setText(hint + ", " + inputTextCounter);
            }
        } else if (inputTextCounter != null) {
            superNode.setText(inputTextCounter);
        }
        if (!TextUtils.isEmpty(hint)) {
            superNode.setHintText(hint);
            // Flags the hint as showing only while nothing is typed.
            superNode.setShowingHintText(isEmptyInputText);
        }
        // A max length is reported only when the text length equals the counter maximum exactly:
        // with a maximum of 10, ten typed characters report 10, while nine or eleven report -1.
        int maxLength = (inputText == null || inputText.length() != counterMaxLength) ? -1 : counterMaxLength;
        superNode.setMaxTextLength(maxLength);
        if (isNonEmptyCounterOverflowDescription) {
            if (!isEmptyError) {
                // A non-empty error replaces the overflow description, so when both are present
                // only the error is set.
                counterOverflowDescription = inputTextError;
            }
            superNode.setError(counterOverflowDescription);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(view, event);
    }
}
