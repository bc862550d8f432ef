/*
 * One focus listener whose type byte picks both the behavior and the class that target is cast to.
 * Types 0 and 1 show the soft keyboard for an edit field on focus and hide it on loss. Type 2
 * reruns the end icon animation, and any other value updates dropdown state in a SettingsHolder. A
 * type paired with the wrong target throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import de.TELVORIO.HumanDesignOffline.ChartActivity;

public final class TypedFocusListener implements View.OnFocusChangeListener {
    public final byte type;
    public final Object target;

    public TypedFocusListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        byte type = this.type;
        int hideFlags;
        int showFlags;
        switch(type) {
            case 0: {
                ChartActivity chartActivity = (ChartActivity) this.target;
                boolean topo = ChartActivity.topo;
                InputMethodManager imm = (InputMethodManager) chartActivity.getApplicationContext()
                        .getSystemService("input_method");
                // Acts on the activity's editText field rather than on the view passed in.
                View nameEdit = chartActivity.editText;
                if (hasFocus) {
                    // A flags value of 0 asks for no extra show or hide behavior.
                    showFlags = 0;
                    imm.showSoftInput(nameEdit, showFlags);
                    return;
                }
                hideFlags = 0;
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), hideFlags);
                return;
            }
            case 1: {
                ComponentHelper componentHelper = (ComponentHelper) this.target;
                // The owner is cast to NavigationDrawerActivity; a null input service skips the
                // keyboard change.
                InputMethodManager imm = (InputMethodManager) ((NavigationDrawerActivity) componentHelper.owner)
                        .getSystemService("input_method");
                if (imm != null) {
                    View editText = (EditText) componentHelper.view;
                    if (hasFocus) {
                        showFlags = 0;
                        imm.showSoftInput(editText, showFlags);
                        return;
                    }

                    hideFlags = 0;
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), hideFlags);
                    return;
                }

                return;
            }
            case 2: {
                EndIconFadeDelegate endIconFadeDelegate = (EndIconFadeDelegate) this.target;
                // Animates toward whatever shouldShowEndIcon() reports at this moment.
                endIconFadeDelegate.animateToState(endIconFadeDelegate.shouldShowEndIcon());
                return;
            }
            default: {
                SettingsHolder dropdownDelegate = (SettingsHolder) this.target;
                dropdownDelegate.editTextFocused = hasFocus;
                dropdownDelegate.refreshIconState();
                // Losing focus also unchecks the icon and clears tapped.
                if (!hasFocus) {
                    dropdownDelegate.setIconChecked(false);
                    dropdownDelegate.tapped = false;
                }
                return;
            }
        }
    }
}
