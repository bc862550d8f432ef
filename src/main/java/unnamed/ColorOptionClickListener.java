/*
 * Dialog click listener bound to one color option and index. Any click, whatever button or item
 * which names, saves that option at the stored index through the settings activity; the dialog
 * itself is neither read nor dismissed here.
 */
package unnamed;

import android.content.DialogInterface;

import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;

public final class ColorOptionClickListener implements DialogInterface.OnClickListener {
    public final ColorSettingsActivity settingsActivity;
    public final ColorOption colorOption;
    public final int index;

    public ColorOptionClickListener(ColorSettingsActivity settingsActivity, ColorOption colorOption, int index) {
        this.settingsActivity = settingsActivity;
        this.colorOption = colorOption;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ColorSettingsActivity colorSettingsActivity = this.settingsActivity;
        colorSettingsActivity.saveColor(this.index, this.colorOption);
    }
}
