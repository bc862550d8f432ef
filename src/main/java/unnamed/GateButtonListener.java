/*
 * Routes every gate-screen button through one listener class, chosen by kind. Two kinds show or
 * hide a text block of the activity in place. The other kinds start a new InformationGate or
 * InformationChannel screen for a gate or channel read from the activity's gateData. gateData is
 * read at click time, so the gate shown when the button is pressed decides the target.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.InformationChannel;
import de.TELVORIO.HumanDesignOffline.InformationGate;

/**
 * InformationGate's buttons, selected by {@code kind}: 0 (circuit) shows or hides the gate's name
 * text and 1 (history) its footer text; 2 to 4 open the partner gates 1 to 3, 5 the first channel,
 * 6 the opposite gate.
 */
public final class GateButtonListener implements View.OnClickListener {
    public final InformationGate activity;
    public final byte kind;

    public GateButtonListener(InformationGate activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        InformationGate a = this.activity;
        Gate gate = a.gateData;
        switch (this.kind) {
            case 0 -> toggle(a.nameText);
            case 1 -> toggle(a.footerText);
            // Kinds 2, 3 and 4 index gates[0], gates[1] and gates[2]; kind 3, for example, opens
            // the gate stored at gates[1].
            case 2, 3, 4 -> openGate(a, gate.gates[this.kind - 2].index);
            case 5 -> {
                Intent intent = new Intent(a, InformationChannel.class);
                intent.putExtra("channel", gate.names[0]);
                a.startActivity(intent);
            }
            // Every kind above 5 lands here, not only 6.
            default -> openGate(a, gate.opposite.index);
        }
    }

    /**
     * VISIBLE becomes GONE, so the hidden text frees its space; any other state, INVISIBLE
     * included, becomes VISIBLE.
     */
    private static void toggle(TextView text) {
        text.setVisibility(text.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The gate number travels as the int extra named show; no finish() follows, unlike
     * GateStepListener, so this screen is not closed here.
     */
    private static void openGate(InformationGate activity, int number) {
        Intent intent = new Intent(activity, InformationGate.class);
        intent.putExtra("show", number);
        activity.startActivity(intent);
    }
}
