/*
 * Remembers that the user postponed a given update version, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * "Later" in the optional update dialog: stores the offered version as "dismissed_version", so
 * the dialog comes back only for a newer one.
 */
public final class DismissUpdateListener implements DialogInterface.OnClickListener {
    public final SharedPreferences prefs;
    public final long version;

    public DismissUpdateListener(SharedPreferences prefs, long version) {
        this.prefs = prefs;
        this.version = version;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read in this process already sees the stored version.
        prefs.edit().putLong("dismissed_version", version).apply();
        dialog.dismiss();
    }
}
