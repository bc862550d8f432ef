/*
 * Shows a full chart for the "julDay" and "name" extras. onCreate computes the Planet rows for
 * that day from the view model's option and gates, renders the chart image, wires the chart's
 * buttons, fills the ephemeris and detail views and sets the name as the toolbar title. Four focus
 * views share one FocusClickListener holding the view model and the Julian day. The options menu
 * is kept in a field so onResume can re-tint it along with the toolbar, and touch events go
 * through ZoomHelper first.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import unnamed.FocusClickListener;
import kotlin.reflect.KClass;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.ReflectionFactoryHolder;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ViewModelProvider;

public class LargeChart extends NavigationDrawerActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until onCreateOptionsMenu runs; onResume checks for that.
     */
    public Menu optionsMenu;
    public ChartViewModel chartViewModel;
    /**
     * Target view for renderChart, set in onCreate before use.
     */
    public ImageView chartImage;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // When ZoomHelper consumes the event, normal dispatch is skipped.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this)) return true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final int getContainerId() {
        // The same toolbar id that onCreate and onResume look up.
        return R.id.toolbarLargeChart;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_chart);
        chartImage = findViewById(R.id.textLargeChartImage);
        Toolbar toolbar = findViewById(R.id.toolbarLargeChart);
        setSupportActionBar(toolbar);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.getViewModelStore(),
                AppUtils.getFactory(this), AppUtils.getCreationExtras(this));

        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.chartViewModel = (ChartViewModel) viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
        SharedPreferences prefs = this.getSharedPreferences("settings", MODE_PRIVATE);
        // The stored purchase, or an empty string, is applied before the chart is computed and
        // drawn.
        chartViewModel.applyPurchase(prefs.getString("purchase", ""));
        Intent intent = this.getIntent();
        // A missing extra gives 0.0, which is still passed on as the day to compute.
        double julianDay = intent.getDoubleExtra("julDay", 0.0);
        String name = intent.getStringExtra("name");
        // These rows feed populateEphemerisViews and showChartDetails below, while renderChart
        // gets the day and the view model instead.
        Planet[][] planets = Planet.computeSpanned(julianDay, chartViewModel.option, chartViewModel.gates);
        ChartHelper.renderChart(this, julianDay, this.chartImage, chartViewModel);
        ChartHelper.bindButtonClicks(this, julianDay, chartViewModel, true);
        ViewModelProvider viewModelProvider2 = new ViewModelProvider(this.getViewModelStore(),
                AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass2 = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String canonicalName2 = modelClass2.getQualifiedName();
        if (canonicalName2 == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // This second lookup uses the same store and the same key as chartViewModel's, and its
        // result is what FocusClickListener receives.
        ChartViewModel viewModel = (ChartViewModel) viewModelProvider2.get(modelClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName2);
        ChartUtils.populateEphemerisViews(this, planets, false, false);
        ChartUtils.showChartDetails(this, planets);
        // One listener instance serves all four focus views; it holds the day, not the Planet
        // rows.
        FocusClickListener listener = new FocusClickListener(this, viewModel, julianDay);

        findViewById(R.id.focusPersonalityGate).setOnClickListener(listener);
        findViewById(R.id.focusPersonalityMoon).setOnClickListener(listener);
        findViewById(R.id.focusDesignMoon).setOnClickListener(listener);
        findViewById(R.id.focusDesignGate).setOnClickListener(listener);
        ActionBar actionBarToolbar = this.getSupportActionBar();
        // Throws NullPointerException if no action bar is installed; setSupportActionBar above
        // installs one.
        Objects.requireNonNull(actionBarToolbar);
        // A missing "name" extra passes null as the title.
        actionBarToolbar.setTitle(name);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Kept so onResume can re-tint it.
        this.optionsMenu = menu;
        ChartHelper.tintMenu(this.getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // No item is handled here; every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while onCreateOptionsMenu has not yet stored a menu.
        if (optionsMenu != null) {
            ChartHelper.tintMenu(getApplicationContext(), this.optionsMenu);
        }
        Toolbar toolbar = findViewById(R.id.toolbarLargeChart);
        // The toolbar is tinted here, not in onCreate, so it is tinted again on every resume.
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
    }
}
