/*
 * Handles a tap on one preset swatch of ColorSettingsActivity's picker. It shares the selected
 * array and the controls with the other swatches of the same picker.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;

/**
 * A preset swatch in the colour picker: picks its colour into the shared buffer and moves the
 * seek bars, hex label and preview to it.
 */
public final class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorSettingsActivity activity;
    /**
     * A one-element array, so the picked colour is seen by every holder of the same array, not
     * only this listener.
     */
    public final int[] selected;
    public final int color;
    public final SeekBar bar1;
    public final SeekBar bar2;
    public final SeekBar bar3;
    public final SeekBar bar4;
    public final TextView hexLabel;
    public final View preview;

    public ColorSwatchClickListener(ColorSettingsActivity activity, int[] selected, int color, SeekBar bar1, SeekBar bar2,
                                    SeekBar bar3, SeekBar bar4, TextView hexLabel, View preview) {
        this.activity = activity;
        this.selected = selected;
        this.color = color;
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.bar4 = bar4;
        this.hexLabel = hexLabel;
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        // The pick is stored first, and then the four bars, the hex label and the preview are set
        // from the same colour by the activity's shared helper.
        selected[0] = color;
        ColorSettingsActivity.updateColorControls(color, bar1, bar2, bar3, bar4, hexLabel, preview);
    }
}
