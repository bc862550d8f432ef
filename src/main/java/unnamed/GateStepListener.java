/*
 * Opens InformationGate for the stored gate number and then finishes the current screen, so
 * stepping through gates replaces the screen instead of stacking a new one on it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.InformationGate;

/**
 * The next (kind 0) and previous (kind 1) gate buttons of InformationGate: the neighbouring gate
 * replaces the one shown.
 */
public final class GateStepListener implements View.OnClickListener {
    public final InformationGate activity;
    public final int gateNumber;
    public final byte kind;

    public GateStepListener(InformationGate activity, int gateNumber, byte kind) {
        this.activity = activity;
        this.gateNumber = gateNumber;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, InformationGate.class);
        intent.putExtra("show", this.gateNumber);
        this.activity.startActivity(intent);
        // finish() comes after startActivity, so back skips the gates stepped past.
        this.activity.finish();
    }
}
