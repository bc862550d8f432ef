/*
 * Shows an authority page. openPage sets up the layout, toolbar, view model and the optional
 * chart. The title then comes from getAuthorityStringIds, and the body comes from a string
 * resource whose name is built from the "authority" extra. The image slot of the shared layout is
 * hidden.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ChartViewModel;
import unnamed.NavigationDrawerActivity;

/**
 * One authority of the knowledge base: its name and text, and the chart when a Julian day is
 * passed. Extras: "authority" (e.g. "Emotional", "Self-Projected"), "julDay" (0 or absent for no
 * chart), "info" and "planets" (as the callers send them).
 */
public class InformationAuthority extends NavigationDrawerActivity {

    /**
     * Kept from openPage, so the chart's view model is held by this activity.
     */
    public ChartViewModel viewModel;

    /**
     * The string ids of an authority; index 0 is its name. An unknown name gets R.string.exception.
     */
    public static int[] getAuthorityStringIds(String authority) {
        // Matches are exact and case-sensitive; "Spleen" and "Splenic" both map to
        // R.string.spleen.
        switch (authority) {
            case "Lunar":
                return new int[]{R.string.authority_lunar};
            case "Emotional":
                return new int[]{R.string.authority_emotional};
            case "Sacral":
                return new int[]{R.string.sacral};
            case "Spleen":
            case "Splenic":
                return new int[]{R.string.spleen};
            case "Ego":
                return new int[]{R.string.authority_ego};
            case "Self-Projected":
                return new int[]{R.string.authority_self_projected};
            case "Environmental":
                return new int[]{R.string.environmental};
        }
        // onCreate reads only index 0.
        return new int[]{R.string.exception};
    }

    @Override
    public final int getContainerId() {
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = InformationCenter.openPage(this, R.layout.information_channel);

        Intent intent = getIntent();
        // String.valueOf turns a missing extra into "null", which reaches the default id instead
        // of throwing in the switch.
        String authority = String.valueOf(intent.getStringExtra("authority"));
        ((TextView) findViewById(R.id.informationTitle)).setText(getAuthorityStringIds(authority)[0]);
        findViewById(R.id.informationImage).setVisibility(View.GONE);
        // The text is named after the authority: "Self-Projected" is "authority_self_projected_text".
        String key = "authority_" + authority.toLowerCase().replace("-", "_").replace(" ", "_") + "_text";
        ((TextView) findViewById(R.id.informationText)).setText(AppUtils.resourceText(this, key, ""));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The upgrade item is tried first; anything it does not handle goes to the drawer base
        // class.
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }
}
