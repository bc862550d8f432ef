/*
 * Maps a tapped suggestion label back to a chart by comparing it with each chart's label. It then
 * moves the selected spinner to that chart and hides the suggestion list and its panel.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.TELVORIO.HumanDesignOffline.PentaActivity;

/**
 * A chart picked from PentaActivity's suggestion list (kind 2): the person spinner that asked for
 * the suggestions selects that chart, and the list and its panel close.
 */
public final class ItemClickListener2 implements AdapterView.OnItemClickListener {
    public final PentaActivity activity;
    public final byte kind;

    public ItemClickListener2(PentaActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PentaActivity a = this.activity;
        String label = String.valueOf(parent.getItemAtPosition(position));
        // Labels are compared exactly, so with duplicate labels the first chart wins.
        for (int i = 0; i < a.planets.size(); i++) {
            // Spinner positions 0 and 1 are the fixed entries, so chart i sits at i + 2.
            if (label.equals(((ChartData) a.planets.get(i)).label)) {
                a.selectedAdapterView.setSelection(i + 2);
                break;
            }
        }
        // The panels close even when no label matched, in which case the spinner keeps its
        // selection.
        a.detailPanel.setVisibility(View.GONE);
        a.planetList.setVisibility(View.GONE);
    }
}
