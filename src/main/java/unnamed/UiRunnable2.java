/*
 * Runs the outcome of a licence check on the main thread. Kind 0 targets the purchases activity
 * and any other kind the chart view model, each cast from target.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

/**
 * Results of a licence check handed to the UI thread. Kind 0: a licence release on the purchases
 * screen (released or not). Kind 1: a verification; the view model keeps the premium plan only
 * when it passed.
 */
public final class UiRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean result;

    public UiRunnable2(byte kind, Object target, boolean result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            PurchasesActivity activity = (PurchasesActivity) this.target;
            // A successful release drops the plan to "free" and then redraws the licence state; a
            // failed one only shows a message.
            if (this.result) {
                activity.viewModel.applyPurchase("free");
                activity.refreshLicenseState();
            } else {
                activity.showMessage(activity.getString(2131954635));
            }
            return;
        }
        ((ChartViewModel) this.target).applyPurchase(this.result ? "premium_pack" : "free");
    }
}
