/*
 * Records the user's answer to the EULA in the screen's preferences, then either closes the dialog
 * or quits.
 */
package unnamed;

import android.content.DialogInterface;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

/**
 * Buttons of the first-start EULA dialog: 3 accepts (stored as "eula_v2", so the dialog does not
 * come back), 2 declines, which leaves the acceptance unset and closes the app.
 */
public final class EulaDialogListener implements DialogInterface.OnClickListener {
    public final OptionScreen screen;
    public final byte kind;

    public EulaDialogListener(OptionScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only kind 3 accepts; every other kind takes the decline path.
        if (kind == 3) {
            screen.preferences.edit().putBoolean("eula_v2", true).apply();
            dialog.dismiss();
        } else {
            // Decline writes false explicitly, then finishAffinity finishes this activity and the
            // ones below it in its task.
            screen.preferences.edit().putBoolean("eula_v2", false).apply();
            screen.finishAffinity();
        }
    }
}
