/*
 * Toggles an exposed dropdown from taps on its end icon or field. The checked state of the icon
 * mirrors whether the dropdown is open, and a 300 ms window swallows the tap that just closed it.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

/**
 * The end icon of an exposed dropdown field (material's DropdownMenuEndIconDelegate): a tap on
 * the icon or the field opens the dropdown, or closes it when open.
 */
public final class SettingsHolder extends EndIconDelegate {
    public AutoCompleteTextView dropdownView;
    /**
     * Tracks whether the text field has focus.
     */
    public boolean editTextFocused;
    /** Set while the dropdown has just been open, so the tap that dismissed it does not reopen it. */
    public boolean tapped;
    /**
     * Long.MAX_VALUE makes elapsed negative until a real tap time is stored, so tapped is cleared
     * on the first click.
     */
    public long lastTapTime = Long.MAX_VALUE;
    private boolean iconChecked;

    public SettingsHolder(EndIconHost endLayout) {
        super(endLayout);
    }

    public final void handleClick() {
        if (dropdownView == null) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - lastTapTime;
        // A tap 200 ms after the last one keeps tapped, while one 400 ms later clears it; a
        // negative value is treated as stale.
        if (elapsed < 0 || elapsed > 300) {
            tapped = false;
        }
        if (tapped) {
            tapped = false;
            return;
        }
        // Flips the state first, then opens or closes the dropdown to match it.
        setIconChecked(!iconChecked);
        if (iconChecked) {
            // Focus is requested before showDropDown so that the list opens for the focused field.
            dropdownView.requestFocus();
            dropdownView.showDropDown();
        } else {
            dropdownView.dismissDropDown();
        }
    }

    public final void setIconChecked(boolean checked) {
        // Skips the view update when the state does not change.
        if (iconChecked != checked) {
            iconChecked = checked;
            endIconView.setChecked(checked);
        }
    }
}
