/*
 * Opens the update server's downloads page in a viewing app. For kind 1 it then closes every
 * activity of the task; any other kind leaves the app running.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.TELVORIO.HumanDesignOffline.OptionScreen;
import de.TELVORIO.HumanDesignOffline.R;

/**
 * The update button of the version-check dialogs: it opens the download page of the update
 * server. For a required update (kind 1) the outdated app then closes; after an optional one
 * (kind 0) it goes on.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final OptionScreen activity;
    public final byte kind;

    public UpdateClickListener(OptionScreen activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OptionScreen a = this.activity;
        try {
            // The address is the update_server_base string with "/downloads/" appended.
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.update_server_base) + "/downloads/")));
        } catch (ActivityNotFoundException e) {
            // No browser: nothing to open.
        }
        if (this.kind == 1) {
            // This runs even when no app could open the page, so a required update still ends the
            // app.
            a.finishAffinity();
        }
    }
}
