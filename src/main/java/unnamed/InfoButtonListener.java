/*
 * One listener per detail button, told apart by kind, switches a single info panel of
 * VariablesActivity between VISIBLE and GONE.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.VariablesActivity;

/**
 * The detail buttons 2 to 6 of VariablesActivity: kind 0 to 4 shows or hides the text of info
 * panel 2 to 6, which showChart has filled.
 */
public final class InfoButtonListener implements View.OnClickListener {
    public final VariablesActivity activity;
    public final byte kind;

    public InfoButtonListener(VariablesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VariablesActivity a = this.activity;
        // The array is rebuilt on each click from the activity's current fields, so kind indexes
        // it directly: kind 0 is infoView2 and kind 4 is infoView6, while a kind above 4 throws
        // ArrayIndexOutOfBoundsException.
        TextView[] panels = {a.infoView2, a.infoView3, a.infoView4, a.infoView5, a.infoView6};
        TextView panel = panels[this.kind];
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
