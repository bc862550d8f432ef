/*
 * Wraps one premium-status check as a Runnable that a background executor can run.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.NotificationActivity;

/**
 * Re-checks the offline licence for NotificationActivity off the UI thread, when the screen is
 * created (kind 0) and on every resume (kind 1); the result reaches the view model on the UI thread.
 */
public final class ExtrasRunnable implements Runnable {
    public final NotificationActivity activity;
    public final ExtrasKey key;
    public final byte kind;

    public ExtrasRunnable(NotificationActivity activity, ExtrasKey key, byte kind) {
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // All the work happens in the static ExtrasKey.applyPremiumStatus, which gets the activity
        // and its view model; run does not branch on kind.
        ExtrasKey.applyPremiumStatus(activity, activity.viewModel);
    }
}
