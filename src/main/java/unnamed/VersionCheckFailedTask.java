/*
 * A Runnable whose run writes one debug line under the AppBlocker tag and does nothing more; the
 * ChartHelpers passed in is kept in a public field.
 */
package unnamed;

import android.util.Log;

/**
 * Runs on the UI thread when the version file could not be fetched or read: the app goes on
 * without an update dialog, and the failure is logged.
 */
public final class VersionCheckFailedTask implements Runnable {
    public final ChartHelpers manager;

    public VersionCheckFailedTask(ChartHelpers manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Log.d("AppBlocker", "Versionsprüfung fehlgeschlagen.");
    }
}
