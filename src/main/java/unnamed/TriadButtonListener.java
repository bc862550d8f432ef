/*
 * Opens InformationChannel with the gate name picked by kind as the "channel" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.InformationChannel;
import de.TELVORIO.HumanDesignOffline.InformationGate;

/**
 * The second (kind 0) and third (kind 1) channel buttons of InformationGate: each opens the
 * channel of that name.
 */
public final class TriadButtonListener implements View.OnClickListener {
    public final InformationGate activity;
    public final Gate gate;
    public final byte kind;

    public TriadButtonListener(InformationGate activity, Gate gate, byte kind) {
        this.activity = activity;
        this.gate = gate;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, InformationChannel.class);
        // Kind 0 reads names[1] and kind 1 reads names[2]; this listener never reads names[0].
        intent.putExtra("channel", this.gate.names[this.kind + 1]);
        this.activity.startActivity(intent);
    }
}
