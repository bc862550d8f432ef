/*
 * Shows a definition page on its own layout. openPage sets up the toolbar and the optional chart.
 * getDefinitionStringIds then reduces the "definition" extra to its first word, and the pair of
 * ids it returns fills the title and text. Touches go through ZoomHelper first, as on the channel
 * page.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import com.aghajari.zoomhelper.ZoomHelper;

import unnamed.ChartViewModel;
import unnamed.NavigationDrawerActivity;

/**
 * One kind of definition of the knowledge base, with the chart when a Julian day is passed.
 * Extras: "definition" (a definition name such as "Split Definition"), "julDay" (0 or absent
 * for no chart).
 */
public class InformationDefinition extends NavigationDrawerActivity {

    public ChartViewModel viewModel;

    /**
     * Title and text ids for a definition name, chosen by its first word as on the PDF's
     * definition page ("Split Definition" gives the split texts). An unknown name gives the
     * exception text twice.
     */
    public static int[] getDefinitionStringIds(String definition) {
        // Only the first space-separated word counts, lower-cased: "Triple Split" gives "triple",
        // "No Definition" gives the undefined texts, and an empty string gives "" and so the
        // default pair.
        switch (definition.split(" ")[0].toLowerCase()) {
            case "no":
                return new int[]{R.string.Undefined, R.string.UndefinedDetail};
            case "single":
                return new int[]{R.string.SingleDefinition, R.string.SingleDefinitionDetail};
            case "split":
                return new int[]{R.string.SplitDefinition, R.string.SplitDefinitionDetail};
            case "triple":
                return new int[]{R.string.TripleDefinition, R.string.TripleDefinitionDetail};
            case "quadruple":
                return new int[]{R.string.QuadrupleDefinition, R.string.QuadrupleDefinitionDetail};
            default:
                return new int[]{R.string.exception, R.string.exception};
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A gesture that ZoomHelper takes is not dispatched any further.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(motionEvent, this)) return true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final int getContainerId() {
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page passes information_definition, unlike the information_channel of the other
        // pages, so that layout must hold every id that openPage and onCreate look up.
        this.viewModel = InformationCenter.openPage(this, R.layout.information_definition);

        TextView title = findViewById(R.id.informationTitle);
        TextView text = findViewById(R.id.informationText);
        Intent intent = getIntent();

        // A missing extra becomes "null", which falls to the default pair.
        String definition = String.valueOf(intent.getStringExtra("definition"));
        int[] ids = getDefinitionStringIds(definition);
        // Both values are resource ids, so setText(int) resolves them to text.
        title.setText(ids[0]);
        text.setText(ids[1]);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }
}
