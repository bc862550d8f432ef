package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds the accessibility node for a TextInputLayout from its text, hint, helper text, error,
 * placeholder and counter.
 */
public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout inputLayout;
    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
    this.inputLayout = textInputLayout;
}

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        final AccessibilityNodeInfo superNode = info.a;
        // Default population runs first; the settings below override it.
        this.delegate.onInitializeAccessibilityNodeInfo(view, superNode);
        TextInputLayout textInputLayout = this.inputLayout;
        final EditText editText = textInputLayout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence inputTextPos = textInputLayout.getHint();
        CharSequence inputTextHintText = textInputLayout.getHelperText();
        CharSequence inputTextError = textInputLayout.getError();
        CharSequence inputTextCounter = textInputLayout.getPlaceholderText();
        final int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        final boolean isEmptyInputText = TextUtils.isEmpty(inputText);
        final boolean isEmptyTextPos = TextUtils.isEmpty(inputTextPos);
        final boolean boolTextPos = textInputLayout.B0;
        final boolean isEmptyError = TextUtils.isEmpty(inputTextError);
        // True when an error or a counter overflow description exists; the error takes precedence
        // when both do.
        boolean isNonEmptyCounterOverflowDescription = !isEmptyError || !TextUtils.isEmpty(counterOverflowDescription);
        String hint = "";
        if (!isEmptyTextPos) {
            hint = inputTextPos.toString();
        }
        // Helper text joins the hint only when the check on q passes; hint Name plus helper
        // Required gives "Name, Required".
        if (!TextUtils.isEmpty(inputTextHintText)) {
            jw indicatorViewController = textInputLayout.q;
            boolean nonEmptyErrorShown = indicatorViewController.o == 2 && indicatorViewController.y != null &&
                    !TextUtils.isEmpty(indicatorViewController.w);
            if (nonEmptyErrorShown) {
                if (TextUtils.isEmpty(hint)) {
                    hint = inputTextHintText.toString();
                } else {
                    hint = hint + ", " + inputTextHintText;
                }
            }
        }
        sj0 startLayout = textInputLayout.h;
        View labelView = startLayout.h;
        int labelVisibility = labelView.getVisibility();
        // 0 is View.VISIBLE: a visible label is tied to this node and read before it, otherwise
        // traversal follows startLayout.j.
        if (labelVisibility == 0) {
            superNode.setLabelFor(labelView);
            superNode.setTraversalAfter(labelView);
        } else {
            superNode.setTraversalAfter(startLayout.j);
        }
        // Node text is the typed text, else the hint with the placeholder appended unless B0 is
        // set, else the placeholder alone.
        if (!isEmptyInputText) {
            superNode.setText(inputText);
        } else if (!TextUtils.isEmpty(hint)) {
            superNode.setText(hint);
            if (!boolTextPos && inputTextCounter != null) {
                superNode.setText(hint + ", " + inputTextCounter);
            }
        } else if (inputTextCounter != null) {
            superNode.setText(inputTextCounter);
        }
        if (!TextUtils.isEmpty(hint)) {
            superNode.setHintText(hint);
            // The hint counts as showing only while no text is typed.
            superNode.setShowingHintText(isEmptyInputText);
        }
        // The limit is reported only when the text length equals the counter maximum; otherwise
        // -1.
        int maxLength = (inputText == null || inputText.length() != counterMaxLength) ? -1 : counterMaxLength;
        superNode.setMaxTextLength(maxLength);
        if (isNonEmptyCounterOverflowDescription) {
            if (!isEmptyError) {
                counterOverflowDescription = inputTextError;
            }
            superNode.setError(counterOverflowDescription);
        }
        inputLayout.i.a().m(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(view, event);
        inputLayout.i.a().n(event);
    }
}
