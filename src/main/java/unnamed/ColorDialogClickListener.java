/*
 * Handles the positive button of two confirmation dialogs. The kind decides whether target is a
 * ColorSettingsActivity or a LoadChartClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import de.TELVORIO.HumanDesignOffline.ColorSettingsActivity;
import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

/**
 * Confirmations selected by {@code kind}: 0 restores the default colours of ColorSettingsActivity
 * (the stored "color_" settings are removed, the screen is rebuilt); 1 shows all saved charts in
 * LoadChartActivity again by resetting its filters.
 */
public final class ColorDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte kind;

    public ColorDialogClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            ColorSettingsActivity activity = (ColorSettingsActivity) target;
            // Mode 0 is the private mode, and the file is the same "settings" file the colour
            // screens read.
            SharedPreferences settings = activity.getSharedPreferences("settings", 0);
            SharedPreferences.Editor editor = settings.edit();
            // Removals go through the editor, not the map being walked, and all of them take
            // effect together at apply. Keys without the prefix are kept.
            for (String key : settings.getAll().keySet()) {
                if (key.startsWith("color_")) {
                    editor.remove(key);
                }
            }
            // apply updates the in-memory settings at once and writes to disk later. Because of
            // this, recreate already sees the defaults.
            editor.apply();
            activity.recreate();
        } else {
            // Here target must be a LoadChartClickListener. Position 0 of each spinner is taken as
            // its show-all entry.
            LoadChartActivity activity = ((LoadChartClickListener) target).activity;
            activity.secondSpinner.setSelection(0);
            activity.firstSpinner.setSelection(0);
        }
    }
}
