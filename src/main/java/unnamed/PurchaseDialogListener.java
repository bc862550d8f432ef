/*
 * Routes the buttons of the purchase dialogs by kind, without looking at which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

/**
 * Dialog buttons of PurchasesActivity, selected by {@code kind}: 0, in the device-limit dialog,
 * writes to support; 1 confirms releasing the licence on this device, which runs off the UI thread.
 */
public final class PurchaseDialogListener implements DialogInterface.OnClickListener {
    public final PurchasesActivity activity;
    public final byte kind;

    public PurchaseDialogListener(PurchasesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 opens the support mail; every other kind starts the release.
        if (kind == 0) {
            activity.sendSupportEmail();
        } else {
            // A fresh thread keeps the release work off the UI thread; ModeRunnable kind 16 does
            // the work.
            new Thread(new ModeRunnable(activity, (byte) 16)).start();
        }
    }
}
