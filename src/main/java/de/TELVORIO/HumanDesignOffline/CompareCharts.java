/*
 * Lets the user pick a first chart and a second chart from spinners, then draws them side by side,
 * or draws the two sides of one chart, and lists what they share in a result list. Menu items
 * start CompareChartsTask on a worker thread. findMatches scores every chart of otherCharts
 * against chart1 and stores the ranking in matches, together with countA, countB and candidates;
 * showMatchDetails reads findKind and those arrays to build the list header. showLists and
 * showComparison decide, through updateVisibility, whether images or lists are on screen. Spinner
 * positions, the match list and findKind survive recreation through the saved-state bundle, and
 * intentReceived keeps the intent's chart from being applied more than once.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.Channel;
import unnamed.ChartAdapter;
import unnamed.ChartClickListener;
import unnamed.ChartData;
import unnamed.ChartData2;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartLayoutUtils;
import unnamed.ChartRenderer;
import unnamed.ChartSelectListener;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import unnamed.CompareChartsTask;
import unnamed.Gate;
import unnamed.IndexValueComparator;
import unnamed.ItemClickListener;
import unnamed.MenuListAdapter;
import unnamed.NavigationDrawerActivity;
import unnamed.PercentTextUpdater;
import unnamed.Planet;
import unnamed.ResultDispatcher2;
import unnamed.StatusUpdater;
import unnamed.SynchronizedFormat;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ReflectionFactoryHolder;

/**
 * Screen state lives in public fields, and the listener, task and dispatcher objects created below
 * each receive this activity.
 */
public class CompareCharts extends NavigationDrawerActivity {
    public static final int DEFAULT_MODE = 0;

    public SynchronizedFormat pd;
    /**
     * allCharts fills chartSpinner1 after a prompt entry; otherCharts fills chartSpinner2 and is
     * the list findMatches scores.
     */
    public List allCharts, otherCharts;
    public Button buttonFirst, buttonLast;
    public TextView howMany;
    public ChartViewModel model;
    public List candidates;
    /**
     * Indices into candidates, ordered by the score comparator; saved and restored as an integer
     * list.
     */
    public ArrayList matches;
    /**
     * Parallel to candidates; the entry for a chart skipped because it has chart1's label stays 0.
     */
    public int[] countA;
    public int[] countB;
    public boolean showLists = false;
    public boolean showComparison = false;
    public boolean showSingleChart = false;
    public ChartData chart1, chart2;
    /**
     * findKind 0 gives a plain header, 1 to 7 take the header count from one of the figure's
     * arrays, and 8 to 13 are set by findMatches as its mode plus 8.
     */
    public int findKind = 0, currentMatch;
    /**
     * Chart positions include the prompt at 0, so position n is list index n - 1; group1Position
     * is cleared once applyIntentSelection has used it.
     */
    public int group1Position = 0, group2Position = 0, chart1Position = 0, chart2Position = 0;
    public Menu menu;
    public ImageView designChartImage, personalityChartImage, comparedChartImage;
    public MenuListAdapter adapter;
    public TextView status;
    public ListView resultList;
    public ChartData2 figure;
    public TextView lists, chart;
    public Spinner chartSpinner1, chartSpinner2;
    public Spinner g1, g2;
    public ChartSelectListener spinChartListener;
    /**
     * While true, populateSpinners installs fresh adapters; onRestoreInstanceState sets it to
     * false so restored selections are kept.
     */
    public Boolean firstTime = true;
    public String mainChart;
    public View designLayout, comparedLayout;
    /**
     * Becomes true once a chart from the intent or from mainChart has been selected in
     * chartSpinner1.
     */
    public boolean intentReceived = false;
    public boolean pending;
    public Gate[] planets;
    public List chartList;
    /**
     * Taken from the chosen chart's longitude and passed to the renderers together with
     * referenceOffset.
     */
    public double referenceTime = 0.0;
    public double referenceOffset = 0.0;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Give the touch handler the first chance to consume the event
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this)) return true;
        // Only events that ZoomHelper does not consume reach the views, including the three images
        // registered as zoomable in onCreate.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ensure access validation before setting up the UI and ViewModel
        if (!requireAccess(2)) return;
        setContentView(R.layout.activity_compare_charts);
        Toolbar toolbar = findViewById(R.id.toolbar2);

        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);
        pd = SynchronizedFormat.createWithName(getApplicationContext().getFilesDir() + File.separator + "/ephe");
        status = findViewById(R.id.compareTopTx);
        buttonFirst = findViewById(R.id.buttonCompareFirstPlace);
        howMany = findViewById(R.id.howMany);
        buttonLast = findViewById(R.id.buttonCompareLastPlace);
        chartSpinner1 = findViewById(R.id.compareSpinner2);
        chartSpinner2 = findViewById(R.id.compareSpinner3);
        designLayout = findViewById(R.id.compare_design_layout);
        comparedLayout = findViewById(R.id.compare_compared_layout);
        // Cache child views and attach click listeners for chart selection
        ConstraintLayout designFrame = findViewById(R.id.const1);
        ConstraintLayout personalityFrame = findViewById(R.id.const2);
        ConstraintLayout comparedFrame = findViewById(R.id.const3);
        // All three frames use the same image id, so each image is looked up inside its own frame
        // rather than through the activity.
        designChartImage = designFrame.findViewById(R.id.compareimageView);
        ZoomHelper.Companion.addZoomableView(designChartImage);
        personalityChartImage = personalityFrame.findViewById(R.id.compareimageView);
        ZoomHelper.Companion.addZoomableView(personalityChartImage);
        comparedChartImage = comparedFrame.findViewById(R.id.compareimageView);
        ZoomHelper.Companion.addZoomableView(comparedChartImage);
        // One listener instance serves both images and both layouts; the two labels get listeners
        // of their own with other codes.
        ChartClickListener checkPurchaseAllowed = new ChartClickListener(this, (byte) 0);
        designChartImage.setOnClickListener(checkPurchaseAllowed);
        designLayout.setOnClickListener(checkPurchaseAllowed);
        comparedChartImage.setOnClickListener(checkPurchaseAllowed);
        comparedLayout.setOnClickListener(checkPurchaseAllowed);
        lists = findViewById(R.id.compareChartsLabel1);
        chart = findViewById(R.id.compareChartsLabel2);
        lists.setOnClickListener(new ChartClickListener(this, (byte) 1));
        chart.setOnClickListener(new ChartClickListener(this, (byte) 2));
        // Must run after the images, layouts and both labels are found, because it sets their
        // visibility and styles the labels.
        updateVisibility();
        resultList = findViewById(R.id.matches);
        g2 = findViewById(R.id.compareCharts1);
        g1 = findViewById(R.id.compareCharts2);
        // Because the provider is bound to the activity's ViewModelStore, the same ChartViewModel
        // is returned after a configuration change.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String key = modelClass.getQualifiedName();

        if (key == null) {
            // Local and anonymous classes can not be ViewModels
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }

        // The key joins AndroidX's default-key prefix with the qualified class name, the same key
        // the library builds when get is called without one.
        model = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
        // Load persisted preferences and observe chart list updates
        SharedPreferences prefs = getSharedPreferences("settings", 0);
        // A missing purchase entry is passed on as an empty string.
        model.applyPurchase(prefs.getString("purchase", ""));

        // An empty value means there is no main chart, and applyIntentSelection then skips its
        // fallback lookup.
        mainChart = prefs.getString("mainChart", "");
        LiveData chartLiveData = model.charts;

        if (chartLiveData != null) {
            // ResultDispatcher2 receives each new chart list while this activity is at least
            // started.
            chartLiveData.observe(this, new ResultDispatcher2(this, (byte) 2));
        }

        if (!firstTime) {
            g1.setSelection(group1Position);
            chartSpinner1.setSelection(chart1Position);
            g2.setSelection(group2Position);
            chartSpinner2.setSelection(chart2Position);
        }

        firstTime = true;
        // Must be set before findMatches, showSingleChart or showDesignAndPersonality run, because
        // each of them passes planets on.
        planets = model.gates;
    }

    // Renders both selected charts and lists what they have in common.
    public final void showSingleChart() {
        // Set before updateVisibility so that the compared image can give way to its list when
        // lists are shown.
        showComparison = true;
        updateVisibility();
        // Draws into all three images and returns the combined figure that the result list is then
        // built from.
        figure = ChartHelper.renderDualCharts(this, referenceTime, referenceOffset, designChartImage, personalityChartImage, comparedChartImage, true, model, false);
        showMatchDetails(figure, chart1.label, chart2.label);
        ChartUtils.populateTwoChartViews(this, referenceTime, referenceOffset, pd, planets);
    }

    // Renders the design and personality sides of the first chart and compares them with each other.
    public final void showDesignAndPersonality() {
        showComparison = false;
        updateVisibility();
        // Results go into ChartHelper's static fields, which are shared state and are overwritten
        // on every call.
        ChartHelper.currentPlanets = ChartHelper.buildChartPair(chart1.longitude, model);
        ChartHelper.designChannels = Channel.findChannels(ChartHelper.currentPlanets[0]);
        ChartHelper.personalityChannels = Channel.findChannels(ChartHelper.currentPlanets[1]);
        ChartHelper.combinedChannels = Channel.findChannelsForSides(ChartHelper.currentPlanets[0], ChartHelper.currentPlanets[1], true);
        // Three rings: the design image shows side 0 alone, the compared image shows side 1 alone,
        // and the personality image shows both sides with the channels found across them.
        ChartRenderer.renderRing(this, R.drawable.bodygraph_chart, designChartImage, ChartHelper.currentPlanets[0], null, ChartHelper.designChannels);
        ChartRenderer.renderRing(this, R.drawable.bodygraph_chart, comparedChartImage, null, ChartHelper.currentPlanets[1], ChartHelper.personalityChannels);
        ChartRenderer.renderRing(this, R.drawable.bodygraph_chart, personalityChartImage, ChartHelper.currentPlanets[0], ChartHelper.currentPlanets[1], ChartHelper.combinedChannels);
        figure = ChartData2.combine(ChartHelper.currentPlanets[0], ChartHelper.currentPlanets[1]);
        showMatchDetails(figure, chart1.label + " Design", chart1.label + " Personality");
        ChartUtils.populateEphemerisViews(this, Planet.computeSpanned(referenceTime, pd, planets), false, false);
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {

        // Titles change only when a first chart is chosen; otherwise the inflated titles stay.
        // This uses the menu kept by onCreateOptionsMenu, which must hold at least seven items.
        // For a chart labelled Ann, items 0 to 5 end in " for Ann" and item 6 ends in " with Ann".
        if (chart1 != null) {
            String firstName = chart1.label;
            MenuItem item = this.menu.getItem(0);
            String forClause = " for " + firstName;
            String withClause = " with " + firstName;
            item.setTitle(getResources().getString(R.string.PersonalityAndDesignCompare) + forClause);
            this.menu.getItem(1).setTitle(getResources().getString(R.string.DesignShortestPaths) + forClause);
            this.menu.getItem(2).setTitle(getResources().getString(R.string.PersonalityShortestPaths) + forClause);
            this.menu.getItem(3).setTitle(getResources().getString(R.string.DesignAndPersonalityCompare) + forClause);
            this.menu.getItem(4).setTitle(getResources().getString(R.string.DesignAndPersonalityUnion) + forClause);
            this.menu.getItem(5).setTitle(getResources().getString(R.string.DesignIntersectPersonality) + forClause);
            this.menu.getItem(6).setTitle(getResources().getString(R.string.FullOverlap) + withClause);
        }

        return true;

    }

    // Switches between the chart images and their lists.
    public final void updateVisibility() {
        // The compared image and its list swap only when lists are on and a two-chart comparison
        // is shown. The design pair swaps on showLists alone, and the personality image is never
        // hidden here.
        boolean showSingleMode = showLists && showComparison;
        designChartImage.setVisibility(showLists ? View.INVISIBLE : View.VISIBLE);
        designLayout.setVisibility(showLists ? View.VISIBLE : View.INVISIBLE);
        comparedChartImage.setVisibility(showSingleMode ? View.INVISIBLE : View.VISIBLE);
        comparedLayout.setVisibility(showSingleMode ? View.VISIBLE : View.INVISIBLE);
        // Exactly one label is drawn filled: lists while the images show, and chart while the
        // lists show.
        styleLabel(lists, !showLists);
        styleLabel(chart, showLists);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle returns null here when no list was saved.
        matches = savedInstanceState.getIntegerArrayList("matches");
        group1Position = savedInstanceState.getInt("group1Position");
        group2Position = savedInstanceState.getInt("group2Position");
        chart1Position = savedInstanceState.getInt("chart1Position");
        chart2Position = savedInstanceState.getInt("chart2Position");
        howMany.setText(savedInstanceState.getString("howMany"));
        findKind = savedInstanceState.getInt("kindOfFind");
        boolean visible = savedInstanceState.getBoolean("visible", false);

        // Can only make the list visible; a saved false leaves the current visibility as it is.
        if (visible) {
            resultList.setVisibility(View.VISIBLE);
        }

        g1.setSelection(group1Position);
        g2.setSelection(group2Position);
        // Cleared before the spinner selections so that later populateSpinners calls keep the
        // existing adapters.
        firstTime = false;
        chartSpinner1.setSelection(chart1Position);
        chartSpinner2.setSelection(chart2Position);
        currentMatch = savedInstanceState.getInt("currentMatch");
        showLists = savedInstanceState.getBoolean("showLists", false);
        updateVisibility();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.compare_chart_menu, menu);
        // Kept so that onPrepareOptionsMenu can retitle the items.
        this.menu = menu;
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    // Scores every chart of the second group against the first chart and ranks them by the selected mode.
    public final void findMatches(int findMode) {
        List candidateCharts = otherCharts;
        int[] countsA = new int[candidateCharts.size()];
        int[] countsB = new int[candidateCharts.size()];
        ChartData reference = chart1;
        SynchronizedFormat ephemeris = pd;
        Gate[] planetLabelObjects = planets;
        TextView statusView = status;

        // Status and progress texts go through runOnUiThread, so this method can run on a worker
        // thread.
        runOnUiThread(new StatusUpdater(statusView, (byte) 0));
        Planet[][] referencePlanets = ChartUtils.buildPositionPairs(reference.longitude, reference.siderealTime, ephemeris, planetLabelObjects);
        Planet[] referenceDesignPeriods = referencePlanets[0];
        Planet[] referenceEventPeriods = referencePlanets[1];
        ChartLayoutUtils.applyActivations(referenceDesignPeriods, referenceEventPeriods, referenceDesignPeriods, referenceEventPeriods);
        // The reference matrices are built once, before the loop, and reused for every candidate
        // in the element-based modes.
        boolean[][] countedPoints = ChartData2.activationMatrix(referencePlanets, false);
        boolean[][] countedLines = ChartData2.activationMatrix(referencePlanets, true);
        int[] scores = new int[candidateCharts.size()];
        ArrayList<Integer> ranking = new ArrayList<>();
        // Mode flags: countsA counts toward the score in modes 0, 2, 4 and 5, and countsB in modes
        // 1, 3, 4 and 5. Modes 0, 1 and 4 count against the reference's own matrices.
        boolean includeReversePart = (findMode != 1 && findMode != 3) ? true : false;
        boolean alsoCountPlaneLocation = (findMode != 0 && findMode != 2) ? true : false;
        boolean elementBasedCounting = (findMode == 0) || (findMode == 1) || (findMode == 4);

        for (int index = 0; index < candidateCharts.size(); index++) {
            ChartData candidate = (ChartData) candidateCharts.get(index);

            // The reference itself, saved under the same name, gets no score and no ranking
            // entry, but still advances the progress.
            if (!candidate.label.equals(reference.label)) {
                Planet[][] candidatePlanets = ChartUtils.buildPositionPairs(candidate.longitude, candidate.siderealTime, ephemeris, planetLabelObjects);
                boolean[][] otherCountedPoints = countedPoints;
                boolean[][] otherCountedLines = countedLines;

                // In the other modes the candidate's own activation matrices are built to compare
                // against.
                if (!elementBasedCounting) {
                    Planet[] candidateDesignPeriods = candidatePlanets[0];
                    Planet[] candidateEventPeriods = candidatePlanets[1];
                    ChartLayoutUtils.applyActivations(candidateDesignPeriods, candidateEventPeriods, candidateDesignPeriods, candidateEventPeriods);
                    otherCountedPoints = ChartData2.activationMatrix(candidatePlanets, false);
                    otherCountedLines = ChartData2.activationMatrix(candidatePlanets, true);
                }

                ChartLayoutUtils.combineCharts(referencePlanets, candidatePlanets);
                // Element-based modes count from the reference pair after combineCharts; the other
                // modes count from the candidate pair.
                Planet[][] pair = elementBasedCounting ? referencePlanets : candidatePlanets;
                countsA[index] = ChartData2.countShared(ChartData2.activationMatrix(pair, false), otherCountedPoints);
                countsB[index] = ChartData2.countShared(ChartData2.activationMatrix(pair, true), otherCountedLines);
                // With countsA 5 and countsB 3, the score is 5 in modes 0 and 2, 3 in modes 1 and
                // 3, and 8 in modes 4 and 5.
                int combinedScore = (includeReversePart ? countsA[index] : 0) + (alsoCountPlaneLocation ? countsB[index] : 0);
                scores[index] = combinedScore;
                ranking.add(index);
            }

            // Integer percent: with 3 candidates the steps are 33, 66 and 100. An empty list never
            // reaches this division because the loop does not run.
            int progress = (index + 1) * 100 / candidateCharts.size();
            runOnUiThread(new PercentTextUpdater(statusView, progress, (byte) 0));
        }

        runOnUiThread(new StatusUpdater(statusView, (byte) 1));
        // Only the indices of scored candidates are sorted, ordered by IndexValueComparator over
        // scores.
        ranking.sort(new IndexValueComparator(scores));
        // matches, countA, countB and candidates are replaced together, so an index from matches
        // stays valid for the count arrays.
        matches = ranking;
        this.countA = countsA;
        this.countB = countsB;
        candidates = candidateCharts;
        currentMatch = 0;
        // Modes 0 to 5 become kinds 8 to 13, which showMatchDetails maps to countA, countB or
        // their sum.
        findKind = findMode + 8;
        runOnUiThread(new CompareChartsTask(this, (byte) 4));
    }

    // Fills the chart spinners from the loaded chart lists.
    public final void populateSpinners(boolean both) {
        // Both adapters start with a prompt entry at position 0, which shifts every chart by one.
        ArrayAdapter<String> adapterL = new ArrayAdapter<>(this, R.layout.spinner_item);
        int accent = ThemeUtils.primaryColor(this);
        ChartAdapter adapterR = new ChartAdapter(this, accent);
        adapterL.add(getString(R.string.selectAGroup));
        adapterR.add(getString(R.string.selectYourChart));

        for (int index = 0; index < allCharts.size(); index++) {
            adapterR.add(((ChartData) allCharts.get(index)).label);
        }

        for (int index = 0; index < otherCharts.size(); index++) {
            adapterL.add(((ChartData) otherCharts.get(index)).label);
        }

        if (both) {
            if (firstTime) {
                // The listener is detached while the adapter is swapped, so the reset selection
                // does not reach spinChartListener; it is reattached afterwards.
                chartSpinner1.setOnItemSelectedListener(null);
                chartSpinner1.setAdapter(adapterR);
                chartSpinner1.setOnItemSelectedListener(spinChartListener);
            }

            applyIntentSelection();
        } else if (firstTime) {
            chartSpinner2.setAdapter(adapterL);
            chartSpinner2.setSelection(chart2Position);
        }
    }

    // Selects the chart passed in the intent or the saved main chart and restores the spinner selections.
    public final void applyIntentSelection() {
        // The intent's chart is applied only once, so a rotation does not apply it again
        Intent intent = getIntent();
        if (!intentReceived) {
            ChartData fromIntent = (ChartData) ThemeUtils.getExtra(intent, "chart", ChartData.class);

            // When the intent carries no chart, the saved main chart is used instead, found by
            // label in chartList.
            if (fromIntent == null && chartList != null && mainChart != null && !mainChart.isEmpty()) {
                Iterator iterator = chartList.iterator();

                while (iterator.hasNext()) {
                    ChartData c = (ChartData) iterator.next();
                    if (c.label.equals(mainChart)) {
                        fromIntent = c;
                        break;
                    }
                }
            }

            // If neither source gives a chart, chart1 keeps its previous value.
            if (fromIntent != null) {
                referenceTime = fromIntent.longitude;
                chart1 = fromIntent;
            }
        }

        ChartData selectedChart = chart1;
        int selectedPosition = 0;

        if (selectedChart != null && chart1.label != null) {

            // The spinner position is the list index plus one because of the prompt; 0 means no
            // match was found.
            for (int index = 0; index < allCharts.size(); index++) {
                if (((ChartData) allCharts.get(index)).label.equals(chart1.label)) {
                    selectedPosition = index + 1;
                    break;
                }
            }
        }

        // group1Position is applied once and cleared, while group2Position is applied again on
        // every call.
        if (group1Position != 0) {
            g1.setSelection(group1Position);
            group1Position = 0;
        }

        if (group2Position != 0) {
            g2.setSelection(group2Position);
        }

        // The count check keeps the position inside the adapter: index 2 gives position 3, which
        // needs at least four entries.
        if (selectedPosition != 0 && chartSpinner1.getAdapter().getCount() > selectedPosition) {
            chart1Position = selectedPosition;
            chartSpinner1.setSelection(selectedPosition);

            if (!intentReceived) {
                // With the design extra, the second spinner gets the same position as the first.
                if (intent.getBooleanExtra("design", false)) {
                    chart2Position = selectedPosition;
                }

                if (chartSpinner2.getAdapter().getCount() > chart2Position) {
                    chartSpinner2.setSelection(chart2Position);
                }
            }

            // Set only when a chart was selected, so a pass that finds none tries the intent again
            // next time.
            intentReceived = true;
        } else {
            // No chart was found, so the spinner shows the prompt.
            chartSpinner1.setSelection(0);
        }
    }

    // Builds the result list for the selected comparison kind.
    public final void showMatchDetails(ChartData2 e, String labelA, String labelB) {
        // A new adapter is made on each call, so the previous list contents are dropped.
        adapter = new MenuListAdapter(this);
        MenuListAdapter.styleListView(resultList);
        int count;
        String custom;

        if (findKind != 0) {
            // A count of -1 means no count is known and the header has no parentheses; a non-null
            // custom replaces the whole header.
            count = -1;
            custom = null;
            String designSuffix = "";
            int index;

            switch (findKind) {
                case 1:
                    count = e.sharedGates.length;
                    designSuffix = getString(R.string.planetIntersections);
                    break;
                case 2:
                    count = e.channels.length;
                    designSuffix = getString(R.string.common_channels);
                    break;
                case 3:
                    count = e.designChannels.length;
                    designSuffix = getString(R.string.designChannels);
                    break;
                case 4:
                    count = e.centers.length;
                    designSuffix = getString(R.string.designGates);
                    break;
                case 5:
                    count = e.firstChannels.length;
                    designSuffix = getString(R.string.planetChannels) + labelA;
                    break;
                case 6:
                    count = e.secondChannels.length;
                    designSuffix = getString(R.string.planetChannels) + labelB;
                    break;
                case 7:
                    count = e.otherChannels.length;
                    designSuffix = getString(R.string.personalityChannels);
                    break;
                case 8:
                case 10:
                    // The counts are looked up by chart2's position in candidates, the list the
                    // arrays were filled from. If there has been no search yet, or chart2 is not
                    // in that list, count stays -1.
                    index = (countA != null && chart2 != null) ? candidates.indexOf(chart2) : -1;
                    if (index >= 0) count = countA[index];
                    designSuffix = " ▲";
                    break;
                case 9:
                case 11:
                    index = (countA != null && chart2 != null) ? candidates.indexOf(chart2) : -1;
                    if (index >= 0) count = countB[index];
                    designSuffix = " ▼";
                    break;
                case 12:
                case 13:
                    index = (countA != null && chart2 != null) ? candidates.indexOf(chart2) : -1;
                    if (index >= 0) count = countA[index] + countB[index];

                    if (index >= 0) {
                        // With countA 5 and countB 3 the header ends in ": 8 ▲▼ (5 ▲ / 3 ▼)". If
                        // chart2 is not found, custom stays null and the plain header is used.
                        custom = labelA.toUpperCase() + getString(R.string.Against) + labelB.toUpperCase() + ": " + count + " ▲▼ (" + countA[index] + " ▲ / " + countB[index] + " ▼)";
                    }
                    break;
                default:
                    // Any other kind shows a count of 0 with no suffix.
                    count = 0;
                    break;
            }

            if (custom != null) {
                adapter.addHeader(custom);
            } else if (count >= 0) {
                adapter.addHeader(labelA.toUpperCase() + getString(R.string.Against) + labelB.toUpperCase() + "(" + count + designSuffix + ")");
            } else {
                adapter.addHeader(labelA.toUpperCase() + getString(R.string.Against) + labelB.toUpperCase());
            }
        } else {
            adapter.addHeader(labelA.toUpperCase() + getString(R.string.Against) + labelB.toUpperCase());
        }

        // After the header, the sections always follow in the same order, each with a counted
        // header and one item per entry.
        adapter.addItemWithTitle(getString(R.string.energy), AppUtils.energyName(this, e.energy.first));
        adapter.addItemWithTitle(getString(R.string.incarnationCross), AppUtils.crossName(this, e.cross));
        adapter.addLabeledItem(getString(R.string.designGates), String.valueOf(e.centers.length));
        adapter.addHeaderWithCount(e.designChannels.length, getString(R.string.designChannels));

        for (int index = 0; index < e.designChannels.length; index++) {
            adapter.addItemWithTitle(null, AppUtils.channelName(this, e.designChannels[index].name));
        }

        adapter.addHeaderWithCount(e.sharedGates.length, getString(R.string.planetIntersections));

        for (Gate line : e.sharedGates) {
            adapter.addItemWithTitle(null, line.name + " (" + getString(R.string.line) + " " + line.signStart + ")");
        }

        adapter.addHeaderWithCount(e.channels.length, getString(R.string.common_channels));

        for (int index = 0; index < e.channels.length; index++) {
            adapter.addItemWithTitle(null, AppUtils.channelName(this, e.channels[index].name));
        }

        adapter.addHeaderWithCount(e.otherChannels.length, getString(R.string.personalityChannels));

        // Channels with no name are left out of the list, although the header above still counts
        // them.
        for (Channel channel : e.otherChannels) {
            if (channel.name != null) {
                adapter.addItemWithTitle(null, AppUtils.channelName(this, channel.name));
            }
        }

        adapter.addHeaderWithCount(e.firstChannels.length, getString(R.string.planetChannels) + labelA);

        for (int index = 0; index < e.firstChannels.length; index++) {
            adapter.addItemWithTitle(null, AppUtils.channelName(this, e.firstChannels[index].name));
        }

        adapter.addHeaderWithCount(e.secondChannels.length, getString(R.string.planetChannels) + labelB);

        for (int n = 0; n < e.secondChannels.length; n++) {
            adapter.addItemWithTitle(null, AppUtils.channelName(this, e.secondChannels[n].name));
        }

        resultList.setAdapter(this.adapter);
        // The click listener gets the same figure the list was built from.
        resultList.setOnItemClickListener(new ItemClickListener(this, e, (byte) 0));
    }


    // Reapplies the theme colors.
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so theme colors changed elsewhere are shown on return.
        ChartUtils.applyGradientBackgrounds(this, ThemeUtils.primaryColor(this), ThemeUtils.secondaryColor(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // While the prompt is still selected there is no first chart, so every item goes to the
        // base handler.
        if (chartSpinner1.getSelectedItemPosition() == 0) {
            int id = item.getItemId();
            return super.onOptionsItemSelected(item);
        } else {
            int id = item.getItemId();
            if (id == R.id.AandA) {
                // Each comparison runs CompareChartsTask on a new thread, off the UI thread; the
                // byte tells the task which comparison to run.
                new Thread(new CompareChartsTask(this, (byte) 0)).start();
                return true;
            } else if (id == R.id.fcAandA) {
                new Thread(new CompareChartsTask(this, (byte) 8)).start();
                return true;
            } else if (id == R.id.fcBandB) {
                new Thread(new CompareChartsTask(this, (byte) 9)).start();
                return true;
            } else if (id == R.id.fcAandB) {
                new Thread(new CompareChartsTask(this, (byte) 10)).start();
                return true;
            } else if (id == R.id.fcBandA) {
                new Thread(new CompareChartsTask(this, (byte) 11)).start();
                return true;
            } else if (id == R.id.fcAandAandBandB) {
                new Thread(new CompareChartsTask(this, (byte) 12)).start();
                return true;
            } else if (id == R.id.fcAandBandBandA) {
                new Thread(new CompareChartsTask(this, (byte) 13)).start();
                return true;
            } else if (id == R.id.actionAandA) {
                new Thread(new CompareChartsTask(this, (byte) 1)).start();
                return true;
            } else if (id == R.id.actionAandB) {
                new Thread(new CompareChartsTask(this, (byte) 2)).start();
                return true;
            } else if (id == R.id.actionAorB) {
                new Thread(new CompareChartsTask(this, (byte) 3)).start();
                return true;
            } else if (id == R.id.actionBandB) {
                new Thread(new CompareChartsTask(this, (byte) 5)).start();
                return true;
            } else if (id == R.id.actionBorA) {
                new Thread(new CompareChartsTask(this, (byte) 6)).start();
                return true;
            } else if (id == R.id.actionBandA) {
                new Thread(new CompareChartsTask(this, (byte) 7)).start();
                return true;
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    // Gives a label a rounded highlight background when it is selected.
    public final void styleLabel(TextView label, boolean on) {
        int accent = ThemeUtils.accentColor(this);
        GradientDrawable drawable = new GradientDrawable();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 4 dp, for example 8 px at
        // density 2.0.
        drawable.setCornerRadius(TypedValue.applyDimension(1, 4.0f, getResources().getDisplayMetrics()));
        // Color 0 is fully transparent, so a label that is off shows only its accent-colored text.
        drawable.setColor(on ? accent : 0);
        label.setBackground(drawable);
        label.setTextColor(on ? NavigationDrawerActivity.contrastingTextColor(accent) : accent);
    }

    // Saves the selections, the match list and the current match.
    @Override
    public final void onSaveInstanceState(Bundle saveme) {
        // Positions are read from the spinners rather than from the fields, so the live selections
        // are stored; the keys must match those read in onRestoreInstanceState.
        super.onSaveInstanceState(saveme);
        saveme.putInt("kindOfFind", findKind);
        saveme.putString("howMany", String.valueOf(howMany.getText()));
        saveme.putInt("currentMatch", currentMatch);
        saveme.putInt("chart1Position", chartSpinner1.getSelectedItemPosition());
        saveme.putInt("chart2Position", chartSpinner2.getSelectedItemPosition());
        saveme.putInt("group1Position", g1.getSelectedItemPosition());
        saveme.putInt("group2Position", g2.getSelectedItemPosition());
        saveme.putIntegerArrayList("matches", matches);
        saveme.putBoolean("visible", resultList.getVisibility() == View.VISIBLE);
        saveme.putBoolean("showLists", showLists);
    }
}
