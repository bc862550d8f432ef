/*
 * Handles clicks for two screens: kind 6 expects a PentaActivity and every other kind a
 * ResqueCharts.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.PentaActivity;
import de.TELVORIO.HumanDesignOffline.ResqueCharts;

/**
 * Kind 6 closes the detail panel of the group screen; kind 7 asks where to write the rescue
 * export of all charts.
 */
public final class ClickListenerX implements View.OnClickListener {
    public final Object activity;
    public final byte kind;

    public ClickListenerX(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6: {
                // Hides both the panel and the planet list, so the group screen returns to its
                // main view.
                PentaActivity a = (PentaActivity) this.activity;
                a.detailPanel.setVisibility(View.GONE);
                a.planetList.setVisibility(View.GONE);
                return;
            }
            // Any kind other than 6 reaches this branch, so activity must be a ResqueCharts. The
            // fixed file name is passed to presenter.launch.
            default:
                ((ResqueCharts) this.activity).presenter.launch("human_design_charts.hdo");
        }
    }
}
