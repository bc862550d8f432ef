/*
 * Builds a centre page and also hosts openPage, the setup every knowledge-base screen runs first.
 * onCreate finds the centre's row in ChakraInfo.CHAKRA_DATA by exact name and fills the title,
 * icon and main text from it. When the caller passes the chart's centre object, the defined or
 * open text is appended according to its defined flag. openPage shows the chart for a non-zero
 * "julDay" extra and otherwise hides its frame.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.ChakraCenter;
import unnamed.ChakraInfo;
import unnamed.ChartHelper;
import unnamed.ChartViewModel;
import unnamed.NavigationDrawerActivity;

/**
 * One centre of the knowledge base: its name, icon and text, the text for a defined or an open
 * centre when the centre of a chart is passed, and that chart. Extras: "show" (the centre's
 * name, e.g. "solar plexus"), "class" (the ChakraCenter or ChakraInfo of a chart, optional),
 * "julDay" (0 or absent for no chart), "info" and "design" (as the callers send them).
 */
public class InformationCenter extends NavigationDrawerActivity {

    public ChartViewModel viewModel;

    @Override
    public final int getContainerId() {
        return R.id.toolbarInformation;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = openPage(this, R.layout.information_channel);

        Intent intent = getIntent();
        // A missing extra becomes "null", which matches no row, so the page then shows only that
        // word as its title.
        String name = String.valueOf(intent.getStringExtra("show"));
        Serializable center = intent.getSerializableExtra("class");
        // Both centre types carry a defined flag; a missing extra or an object of any other type
        // counts as open.
        boolean defined = center instanceof ChakraCenter ? ((ChakraCenter) center).defined
                : center instanceof ChakraInfo && ((ChakraInfo) center).defined;

        TextView title = findViewById(R.id.informationTitle);
        TextView text = findViewById(R.id.informationText);
        ImageView icon = findViewById(R.id.informationImage);
        title.setText(name);
        // Row of CHAKRA_DATA: name, colour, icon, title, defined, main, completely open, open texts.
        for (Object[] row : ChakraInfo.CHAKRA_DATA) {
            if (row[0].equals(name)) {
                // The raw name is passed as the fallback for a missing title resource.
                title.setText(AppUtils.resourceText(this, (String) row[3], name));
                int iconId = getResources().getIdentifier((String) row[2], "drawable", getPackageName());
                // An id of 0 means no drawable has that name, and the layout's image is left as it
                // is.
                if (iconId != 0) {
                    icon.setImageResource(iconId);
                }
                String body = AppUtils.resourceText(this, (String) row[5], "");
                if (center != null) {
                    // Appended only when a centre object came with the intent: a defined centre
                    // adds row[4], an open one adds row[7], after a blank line.
                    body += "\n\n" + AppUtils.resourceText(this, (String) (defined ? row[4] : row[7]), "");
                }
                text.setText(body);
                // Only the first matching row is used; with no match, the text keeps the layout's
                // content.
                break;
            }
        }
    }

    /**
     * What every knowledge-base page sets up first: its layout, the tinted toolbar, the view model and
     * the chart of the "julDay" extra (its frame hidden when there is none).
     */
    static ChartViewModel openPage(NavigationDrawerActivity screen, int layout) {
        // The layout must be set before the lookups below, so every caller passes a layout that
        // has these ids.
        screen.setContentView(layout);
        Toolbar toolbar = screen.findViewById(R.id.toolbarInformation);
        ChartHelper.tintToolbar(screen.getApplicationContext(), toolbar);
        screen.setSupportActionBar(toolbar);
        // ViewModelProvider scopes the model to the activity, so it outlives configuration
        // changes.
        ChartViewModel viewModel = new ViewModelProvider(screen).get(ChartViewModel.class);
        double julianDay = screen.getIntent().getDoubleExtra("julDay", 0.0d);
        // Exactly 0, the default for an absent extra, means no chart.
        if (julianDay != 0.0d) {
            ChartHelper.renderChart(screen, julianDay, screen.findViewById(R.id.textLargeChartImage), viewModel);
        } else {
            screen.findViewById(R.id.layoutTextLargeChartLayout).setVisibility(View.GONE);
        }
        return viewModel;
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
