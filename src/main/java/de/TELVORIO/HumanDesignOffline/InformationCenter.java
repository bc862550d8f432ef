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
        setContentView(R.layout.information_channel);
        Toolbar toolbar = findViewById(R.id.toolbarInformation);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);
        this.viewModel = new ViewModelProvider(this).get(ChartViewModel.class);

        Intent intent = getIntent();
        String name = String.valueOf(intent.getStringExtra("show"));
        double julianDay = intent.getDoubleExtra("julDay", 0.0d);
        Serializable center = intent.getSerializableExtra("class");
        boolean defined = center instanceof ChakraCenter ? ((ChakraCenter) center).defined
                : center instanceof ChakraInfo && ((ChakraInfo) center).defined;

        TextView title = findViewById(R.id.informationTitle);
        TextView text = findViewById(R.id.informationText);
        ImageView icon = findViewById(R.id.informationImage);
        title.setText(name);
        // Row of CHAKRA_DATA: name, colour, icon, title, defined, main, completely open, open texts.
        for (Object[] row : ChakraInfo.CHAKRA_DATA) {
            if (row[0].equals(name)) {
                title.setText(AppUtils.resourceText(this, (String) row[3], name));
                int iconId = getResources().getIdentifier((String) row[2], "drawable", getPackageName());
                if (iconId != 0) {
                    icon.setImageResource(iconId);
                }
                String body = AppUtils.resourceText(this, (String) row[5], "");
                if (center != null) {
                    body += "\n\n" + AppUtils.resourceText(this, (String) (defined ? row[4] : row[7]), "");
                }
                text.setText(body);
                break;
            }
        }
        if (julianDay != 0.0d) {
            ChartHelper.renderChart(this, julianDay, findViewById(R.id.textLargeChartImage), this.viewModel);
        } else {
            findViewById(R.id.layoutTextLargeChartLayout).setVisibility(View.GONE);
        }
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
