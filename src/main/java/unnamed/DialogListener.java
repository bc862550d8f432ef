/*
 * Answers the overwrite question: only the positive button saves the chart and finishes the
 * activity, while the negative or neutral button just dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import de.TELVORIO.HumanDesignOffline.NewChartActivity;

/**
 * The overwrite question of NewChartActivity (kind 3): Yes saves the chart over the one with the
 * same name, any other button only closes the dialog.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final NewChartActivity activity;
    public final byte kind;

    public DialogListener(NewChartActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.saveAndFinish();
        } else {
            dialog.dismiss();
        }
    }
}
