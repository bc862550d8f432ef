/*
 * Shows the string resource R.string.exception as a long toast over the given activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.R;

/**
 * Tells on the UI thread that the PDF could not be made (kind 1: no chart preview to put in it).
 */
public final class ErrorToastTask implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ErrorToastTask(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // LENGTH_LONG keeps the message up for the longer of the two standard durations.
        Toast.makeText(activity, R.string.exception, Toast.LENGTH_LONG).show();
    }
}
