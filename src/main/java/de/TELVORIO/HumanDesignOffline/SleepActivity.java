/*
 * Shows a sleep-design chart built from the julDay field and, in time-travel mode, adds transits
 * for the date and time set in the pickers. onCreate finds the views, attaches the picker
 * listeners and fetches a ChartViewModel from this activity's ViewModelStore, then observes its
 * charts. refreshChart computes the planets and channels, draws the chart rotated or as an
 * animated ring, and fills a list with the types, the definition and the active channels. The
 * timeMode and rotated flags are shared state: the menu and the rotate buttons flip them and call
 * refreshChart so the drawing follows the new mode.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ResultDispatcher2;
import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.Channel;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartLayoutUtils;
import unnamed.ChartRenderer;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import unnamed.DateChangedListener;
import unnamed.DefinitionSet;
import unnamed.GatePair;
import unnamed.GatePlanetClickListener;
import unnamed.Gate;
import androidx.lifecycle.ViewModelStore;
import kotlin.reflect.KClass;
import unnamed.MenuListAdapter;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.ReflectionFactoryHolder;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ViewModelProvider;

public class SleepActivity extends NavigationDrawerActivity  {
    public List entries;
    public Spinner spinner;
    public ImageView chartImage;
    /**
     * Used to zero the seconds and milliseconds of the time-mode calendar.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Chooses renderRotated over renderRingAnimated in refreshChart; only rotateChart flips it.
     */
    public boolean rotated;
    public ChartData chart;
    /**
     * Read from the "settings" preferences, so it is the empty string when nothing was saved.
     */
    public String mainChart;
    /**
     * Julian day of the sleep chart itself; refreshChart never derives it from the pickers, even
     * in time mode.
     */
    public double julDay;
    public Toolbar toolbar3;
    /**
     * When true, refreshChart takes the transit branch, and onOptionsItemSelected swaps the panels
     * on this flag.
     */
    public boolean timeMode = false;
    public TimePicker timePicker;
    public DatePicker datePicker;
    public View normalPanel;
    public View timePanel;
    public FloatingActionButton timeFab;
    public ChartViewModel viewModel;
    public ChartData intentChart;
    public FloatingActionButton rotateButton;
    public View infoPanel;
    public View chartPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_activity_sleep);

        // Toolbar-Titel tinten
        toolbar3 = findViewById(R.id.toolbar3);
        toolbar3.setTitleTextColor(ThemeUtils.textColor(this));
        setSupportActionBar(toolbar3);

        spinner = (Spinner)findViewById(R.id.spinner);
        intentChart = (ChartData) ThemeUtils.getExtra(getIntent(), "chart", ChartData.class);
        timePicker = findViewById(R.id.timePicker1);
        timePicker.setIs24HourView(true);
        datePicker = findViewById(R.id.datePicker1);
        normalPanel = findViewById(R.id.normalPanel);
        timePanel = findViewById(R.id.timePanel);
        // Starts in time mode if the layout already shows the time panel, so the first refresh
        // matches what is on screen.
        if (timePanel.getVisibility() == View.VISIBLE) {
            timeMode = true;
        }
        datePicker.setOnDateChangedListener(new DateChangedListener(this, (byte) 2));
        timePicker.setOnTimeChangedListener(new DateChangedListener(this, (byte) 2));
        chartPanel = findViewById(R.id.listen1);
        infoPanel = findViewById(R.id.panel_infos);
        chartImage = findViewById(R.id.imageView_chart);
        rotateButton = findViewById(R.id.fab0b);
        timeFab = findViewById(R.id.fab0a);
        ZoomHelper.Companion.addZoomableView(chartImage);
        // The key below is built the way androidx's default provider builds it: a fixed prefix
        // plus the model's qualified class name.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A null qualified name means a local or anonymous class, and that case ends in
        // throwArgument instead of a view model.
        if (qualifiedName != null) {
            viewModel = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
            mainChart = prefs.getString("mainChart", "");
            // An empty string is passed on when no purchase was ever stored.
            viewModel.applyPurchase(prefs.getString("purchase", ""));
            // Observing with this activity as owner ties the updates to its lifecycle.
            viewModel.charts.observe(this, new ResultDispatcher2(this, (byte) 10));
            return;
        }
        ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Redraws for the current mode and rebuilds the info list; refreshChart dereferences chart, so
     * that field must be set before the first call.
     */
    public void refreshChart() {
        Channel[] channelArray;
        if (timeMode) {
            Calendar calendar = Calendar.getInstance();
            calendar.getTimeZone();
            // DatePicker months are zero-based like Calendar's, so they pass straight through;
            // zeroing seconds and milliseconds makes a given picker value always give the same
            // Julian day.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(),timePicker.getMinute(), ZERO_VALUE);
            calendar.set(Calendar.MILLISECOND, ZERO_VALUE);
            double jd = AstroUtils.toJulianDay(calendar);
            // The sleep chart still comes from julDay; only the transit bodies use the
            // picker-derived jd.
            Planet[][] result = ChartHelper.buildSleepDesignChart(julDay, viewModel.option, viewModel.gates);
            Planet[] transitList = Planet.computeBodies(viewModel.option, jd, false, viewModel.gates);
            Planet[] visibleBodies = ChartHelper.collectGatePlanets(result);
            // Only transits whose gate index is in this set join the channel search, e.g. a
            // transit in gate 12 is kept and one in gate 13 is dropped.
            final int[] quintessence = {1,5,8,12,15,19,20,27,28,38,42,50,53,57,62};
            ArrayList<Planet> transitMiniList = new ArrayList<>();
            // Only the first 13 transit bodies are checked, so transitList must hold at least 13
            // entries.
            for (int i = 0; i < 13; i++) {
                Planet transit = transitList[i];
                if (ChartUtils.containsValue(quintessence, transit.sign.index)) {
                    transitMiniList.add(transit);
                }
            }
            // Chart planets come first and the kept transits follow, e.g. 10 chart planets and 3
            // kept transits give an array of 13.
            Planet[] bodies = new Planet[transitMiniList.size() + visibleBodies.length];
            System.arraycopy(visibleBodies, 0, bodies, 0, visibleBodies.length);
            for (int i = 0; i < transitMiniList.size(); i++) {
                bodies[visibleBodies.length + i] = transitMiniList.get(i);
            }
            channelArray = Channel.findChannels(bodies);
            if (rotated) {
                ChartRenderer.renderRotated(this, chartImage, result[0], result[1], transitList, channelArray);
            } else {
                ChartRenderer.renderRingAnimated(this, 2131230961, chartImage, result[0], result[1], transitList, channelArray, false);
            }
            ChartUtils.bindPlanetClicks(this, result, false, true);
// Icons tinten
            int iconColor = ThemeUtils.textColor(this);
            // Views are found by names built from indices 1 to 14; an id that does not resolve
            // yields null, which the instanceof check skips.
            for (int i = 1; i <= 14; i++) {
                int resId = getResources().getIdentifier(ActivityUtils.indexedName(i, "p"), "id", getPackageName());
                View view = findViewById(resId);
                if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                }
            }
// Panel-Hintergründe: Footer in Akzentfarbe
            int accentColor = ThemeUtils.accentColor(this);
            View footer1 = findViewById(R.id.footer1);
            View footer2 = findViewById(R.id.footer2);
            // Each header and footer is optional in the layout, so a missing one is left alone
            // instead of failing.
            if (footer1 != null) {
                footer1.setBackground(ChartUtils.createCornerDrawable(accentColor, true, false));
            }
            if (footer2 != null) {
                footer2.setBackground(ChartUtils.createCornerDrawable(accentColor, false, false));
            }
// Panel-Hintergründe: Header in Primär/Sekundär
            int primaryColor = ThemeUtils.primaryColor(this);
            int secondaryColor = ThemeUtils.secondaryColor(this);
            View designHeader = findViewById(R.id.gate_layout_left_2);
            View personalityHeader = findViewById(R.id.gate_layout_right_2);
            View transitHeader = findViewById(R.id.gate_layout_left_2b);
            View transitInLayout = findViewById(R.id.gate_layout_right_2b);
            if (designHeader != null) {
                designHeader.setBackground(ChartUtils.createCornerDrawable(primaryColor, true, true));
            }
            if (personalityHeader != null) {
                personalityHeader.setBackground(ChartUtils.createCornerDrawable(primaryColor, false, true));
            }
            if (transitHeader != null) {
                transitHeader.setBackground(ChartUtils.createCornerDrawable(secondaryColor, true, false));
            }
            if (transitInLayout != null) {
                transitInLayout.setBackground(ChartUtils.createCornerDrawable(secondaryColor, false, false));
            }
            // Design, personality and transit cells of index i are filled together, so result[1]
            // and transitList need at least result[0].length entries.
            for (int i = 0; i < result[0].length; i++) {
                int designLineId = result[0][i].signStart;
                int personalityLineId = result[1][i].signStart;
                int transitLineId = transitList[i].signStart;
                Gate designGate = result[0][i].sign;
                Gate personalityGate = result[1][i].sign;
                Gate transitGate = transitList[i].sign;
                String reDesign = "";
                String rePersonality = "";
                String reTransit = "";
                String exdesign = "";
                String expersonality = "";
                String extransit = "";
                SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
                boolean showRe = prefs.getBoolean("retrograde", false);
                boolean showEx = prefs.getBoolean("exalted", false);
                if (showRe) {
                    // The retrograde mark is never shown for index 3, in any of the three columns.
                    reDesign = result[0][i].retrograde && i != 3 ? "\u21BA" : "";
                    rePersonality = result[1][i].retrograde && i != 3 ? "\u21BA" : "";
                    reTransit = transitList[i].retrograde && i != 3 ? "\u21BA" : "";
                }
                if (showEx) {
                    // signStart is a 1-based line number, hence the minus one when indexing
                    // lineInfos.
                    ChartLayoutUtils designLine = result[0][i].sign.lineInfos[designLineId - 1];
                    // Later checks win: upper alone gives the up arrow, lower alone the down
                    // arrow, both the double arrow.
                    exdesign = designLine.upper ? "\u21D1" : "";
                    exdesign = designLine.lower ? "\u21D3" : exdesign;
                    exdesign = designLine.upper && designLine.lower ? "\u21D5" : exdesign;
                    ChartLayoutUtils personalityLine = result[1][i].sign.lineInfos[personalityLineId - 1];
                    // Appending and then overwriting when both flags are set gives the same three
                    // outcomes as the design column.
                    expersonality = personalityLine.upper ? "\u21D1" : "";
                    expersonality = personalityLine.lower ? expersonality + "\u21D3" : expersonality;
                    expersonality = personalityLine.upper && personalityLine.lower ? "\u21D5" : expersonality;
                    ChartLayoutUtils transitLine = transitList[i].sign.lineInfos[transitLineId - 1];
                    extransit = transitLine.upper ? "\u21D1" : "";
                    extransit = transitLine.lower ? extransit + "\u21D3" : extransit;
                    extransit = transitLine.upper && transitLine.lower ? "\u21D5" : extransit;
                }
                String tpersect = "t_personality_" + (i + 1);
                String tdesignt = ActivityUtils.indexedName(i + 1, "t_design_");
                String ttransit = ActivityUtils.indexedName(i + 1, "t_transit_");
                int t = getResources().getIdentifier(tpersect, "id", getPackageName());
                int u = getResources().getIdentifier(tdesignt, "id", getPackageName());
                int v = getResources().getIdentifier(ttransit, "id", getPackageName());
                TextView tv = findViewById(t);
                TextView tu = findViewById(u);
                TextView uv = findViewById(v);
                String tpers = result[1][i].sign.index + "." + personalityLineId + expersonality + rePersonality;
                String tde = result[0][i].sign.index + "." + designLineId + exdesign + reDesign;
                String utran = transitList[i].sign.index + "." + transitLineId + extransit + reTransit;
                final int[] quintessence1 = {1, 5, 8, 12, 15, 19, 20, 27, 28, 38, 42, 50, 53, 57, 62};
                // Gates in the set get the highlight color; others are white, except transit
                // cells, which use the transit text color.
                if (ChartUtils.containsValue(quintessence1, result[0][i].sign.index)) {
                    tu.setTextColor(getColor(R.color.colorHighlightText));
                } else {
                    tu.setTextColor(Color.WHITE);
                }
                if (ChartUtils.containsValue(quintessence1, result[1][i].sign.index)) {
                    tv.setTextColor(getColor(R.color.colorHighlightText));
                } else {
                    tv.setTextColor(Color.WHITE);
                }
                if (ChartUtils.containsValue(quintessence1, transitList[i].sign.index)) {
                    uv.setTextColor(getColor(R.color.colorHighlightText));
                } else {
                    uv.setTextColor(getColor(R.color.colorTransitText));
                }
                tu.setBackgroundColor(ThemeUtils.primaryColor(this));
                tv.setBackgroundColor(ThemeUtils.secondaryColor(this));
                uv.setBackgroundColor(ThemeUtils.accentColor(this));
                tu.setText(tde);
                tv.setText(tpers);
                uv.setText(utran);
                // Tags 0, 1 and 2 mark design, personality and transit; the transit listener gets
                // transitList instead of the two-row result.
                tu.setOnClickListener(new GatePlanetClickListener(this, result, i, designLineId, designGate, (byte)0));
                tv.setOnClickListener(new GatePlanetClickListener(this, result, i, personalityLineId, personalityGate, (byte)1));
                uv.setOnClickListener(new GatePlanetClickListener(this, transitList, i, transitLineId, transitGate, (byte)2));
            }
        } else {
            // Outside time mode no transits are passed (null), and channels come from the chart
            // planets alone.
            Planet[][] result = ChartHelper.buildSleepDesignChart(julDay, viewModel.option, viewModel.gates);
            channelArray = Channel.findChannels(ChartHelper.collectGatePlanets(result));

            if (rotated) {
                ChartRenderer.renderRotated(this, chartImage, result[0], result[1], null, channelArray);
            } else {
                ChartRenderer.renderRingAnimated(this, 2131230961, chartImage, result[0], result[1], null, channelArray, false);
            }
            ChartUtils.populateEphemerisViews(this, result, true, false);
        }

// Build Pair result from channels
        GatePair result = GatePair.fromChannels(channelArray);
        ChartData intextra = chart;
        MenuListAdapter adapter = new MenuListAdapter(this);
        adapter.addHeader(intextra.label);
        adapter.addLabeledItem("Solar Aura Type", intextra.firstGateLabel);
        // The lunar type shown here comes from the channel set, not from the stored chart.
        adapter.addLabeledItem("Lunar Sleeping Type", (String) result.first);
// Definition name from DefinitionSet
        DefinitionSet defSet = DefinitionSet.fromGroups(channelArray);
        String definitionName = defSet.definitionName;
        adapter.addLabeledItem(getString(R.string.definition), definitionName);
// Active channels section
        String channelsLabel = getString(R.string.channels);
        // The header count is the number of channels, and each channel then gets one unlabeled
        // row.
        adapter.addHeaderWithCount(channelArray.length, channelsLabel);
        for (Channel ch : channelArray) {
            adapter.addLabeledItem(null, ch.name);
        }
        // listen1 is the same view held as chartPanel, so this list is hidden whenever the info
        // panel is shown.
        ListView listView = findViewById(R.id.listen1);
        MenuListAdapter.styleListView(listView);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ZoomHelper sees the event first; normal dispatch runs only if it did not consume it.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this) || super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so color changes made elsewhere appear on return.
        ChartUtils.applyGradientBackgrounds(this, ThemeUtils.primaryColor(this), ThemeUtils.secondaryColor(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings_item) {
            Intent in = new Intent(getBaseContext(), OptionScreen.class);
            // Settings opens through navigateUpTo rather than startActivity.
            navigateUpTo(in);
            return true;
        }
        if (item.getItemId() == R.id.back_item) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.time_travel_item) {
            // Entering time mode swaps the panels, shows the time button and redraws with
            // transits; leaving only swaps back, so the image keeps its last drawing until the
            // next refresh.
            if (!timeMode) {
                normalPanel.setVisibility(View.INVISIBLE);
                timePanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                chartPanel.setVisibility(View.INVISIBLE);
                timeMode = true;
                timeFab.setVisibility(View.VISIBLE);
                refreshChart();
            } else {
                timePanel.setVisibility(View.INVISIBLE);
                normalPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.INVISIBLE);
                chartPanel.setVisibility(View.VISIBLE);
                timeFab.setVisibility(View.INVISIBLE);
                timeMode = false;

            }
        }
        // Every item reports handled, unknown ones included, so the superclass is never asked.
        return true;
    }

    /**
     * The button icon changes with the flag, and the chart is always redrawn so the image matches
     * it.
     */
    public void rotateChart(View view) {
        if (!rotated) {
            rotateButton.setImageDrawable(getDrawable(R.drawable.ic_rotate_left_button));
            rotated = true;
        } else {
            rotateButton.setImageDrawable(getDrawable(R.drawable.ic_rotate_button));
            rotated = false;
        }
        refreshChart();
    }

    public void rotateChartLandscape(View view) {
        rotateChart(view);
        // The rotated view is shown at double scale, and the other at normal scale.
        if (rotated) {
            chartImage.setScaleX(2.0f);
            chartImage.setScaleY(2.0f);
        } else {
            chartImage.setScaleX(1.0f);
            chartImage.setScaleY(1.0f);
        }
    }

    public void showInfo(View view) {
        // Toggles the two panels so that one of them is visible and the other is hidden.
        if (infoPanel.getVisibility() == View.VISIBLE) {
            chartPanel.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.INVISIBLE);
        } else {
            chartPanel.setVisibility(View.INVISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
        }
    }
}
