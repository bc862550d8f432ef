/*
 * Handles OK in the colour-picker dialog. Ordinary options are saved at once. A new background or
 * text colour is first compared for contrast with the other colour of that pair, and a low result
 * opens a second dialog before saving.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;
import de.TELVORIO.HumanDesignOffline.R;

public final class ColorPickConfirmListener implements DialogInterface.OnClickListener {
	public final ColorSettingsActivity activity;
	public final ColorOption option;
	/**
	 * Shared one-element array written by the picker controls; index 0 is read only when OK is
	 * pressed, so the latest adjustment wins.
	 */
	public final int[] selected;

	public ColorPickConfirmListener(ColorSettingsActivity colorSettingsActivity, ColorOption colorOption, int[] iArr) {
		this.activity = colorSettingsActivity;
		this.option = colorOption;
		this.selected = iArr;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		int[] presetColors = ColorSettingsActivity.PRESET_COLORS;
		int i3 = this.selected[0];
		ColorOption colorOption = this.option;
		boolean equals = "color_background".equals((String) colorOption.key);
		boolean equals2 = "color_text".equals((String) colorOption.key);
		ColorSettingsActivity colorSettingsActivity = this.activity;
		if (!equals && !equals2) {
			colorSettingsActivity.saveColor(i3, colorOption);
			return;
		}
		// The changed side takes the picked colour and the other side comes from ThemeUtils, so
		// both colours of the pair are compared.
		int themeBackgroundColor = equals ? i3 : ThemeUtils.backgroundColor(colorSettingsActivity);
		int themeTextColor = equals2 ? i3 : ThemeUtils.textColor(colorSettingsActivity);
		double N = ColorSettingsActivity.relativeLuminance(themeBackgroundColor);
		double N2 = ColorSettingsActivity.relativeLuminance(themeTextColor);
		double max = Math.max(N, N2);
		double min = Math.min(N, N2);
		// Ask for confirmation when the background/text contrast ratio is below 3:1
		if ((max + 0.05d) / (min + 0.05d) >= 3.0d) {
			colorSettingsActivity.saveColor(i3, colorOption);
			return;
		}
		// Save anyway hands the picked colour to ColorOptionClickListener; cancel closes without
		// saving.
		new AlertDialog.Builder(colorSettingsActivity).setMessage(R.string.color_low_contrast).setPositiveButton(R.string.color_save_anyway, new ColorOptionClickListener(colorSettingsActivity, colorOption, i3)).setNegativeButton(17039360, null).show();
	}
}
