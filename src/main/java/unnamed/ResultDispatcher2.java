/*
 * Routes one loaded result into the screen that asked for it: the kind byte fixed at construction
 * picks a branch, and that branch casts target and result to the types it expects. Most branches
 * get a list of ChartData, fill spinner adapters with the chart labels, choose a first selection
 * from an intent extra, a held chart or the mainChart preference, and attach listeners tagged with
 * their own kind bytes. Three branches apply a purchase string to a view model and then refresh
 * the menu, theme or controls, and one only stores a single ChartData on a fragment. If kind and
 * target do not match, the first cast throws a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.BookingActivity;
import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.InformationGate;
import de.TELVORIO.HumanDesignOffline.InformationIncarnation;
import de.TELVORIO.HumanDesignOffline.NewChartActivity;
import de.TELVORIO.HumanDesignOffline.NotificationActivity;
import de.TELVORIO.HumanDesignOffline.PentaActivity;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.Returns;
import de.TELVORIO.HumanDesignOffline.SleepActivity;
import de.TELVORIO.HumanDesignOffline.VariablesActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * Delivers a loaded result to the screen selected by {@code kind}.
 */
public final class ResultDispatcher2 implements ResultCallback {
    /**
     * Chooses the branch in accept: 0 to 11 each have their own branch, and any other value goes
     * to the VariablesActivity branch.
     */
    public final byte kind;
    /**
     * The screen or helper that receives the result; its runtime type must be what the branch for
     * kind casts it to.
     */
    public final Object target;

    public ResultDispatcher2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object result) {
        // Each branch writes the result into fields of the target first and then rebuilds the
        // adapters, selections and listeners that depend on it.
        switch (kind) {
            case 0: {
                BookingActivity a = (BookingActivity) target;
                List entries = (List) result;
                // The list is stored even when it is null or empty, but the method then returns
                // before any adapter is built, so durationSpinner keeps whatever adapter it had.
                a.timeSlots = entries;
                if (entries == null || entries.isEmpty()) {
                    return;
                }
                ArrayAdapter entriesAdapter = new ArrayAdapter(a, android.R.layout.simple_spinner_item);
                entriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Position 0 holds the pick_chart_text prompt, so a chart's spinner position is
                // its list index plus one.
                entriesAdapter.add(a.getString(R.string.pick_chart_text));
                for (ChartData dt : (List<ChartData>) a.timeSlots) {
                    entriesAdapter.add(dt.label);
                }
                a.durationSpinner.setAdapter(entriesAdapter);
                a.durationSpinner.setOnItemSelectedListener(new SpinnerSelectListener(a,
                        (byte) 0));
                break;
            }
            case 1: {
                ComponentHelper h = (ComponentHelper) target;
                NavigationDrawerActivity s = (NavigationDrawerActivity) h.owner;
                SearchAdapter ad = (SearchAdapter) h.adapter;
                // A null result becomes an empty list, so the isEmpty check below always has a
                // list to test.
                h.states = (result != null) ? (List) result : new ArrayList<>();
                ad.clear();
                EditText v = (EditText) h.view;
                String txt = v.getText().toString();
                // Only the text before the first comma is passed on as the city: "Berlin, Germany"
                // gives "Berlin", and text without a comma is used whole, trimmed.
                int idx = txt.indexOf(',');
                String city = (idx >= 0 ? txt.substring(0, idx) : txt).trim();

                if (((List) h.states).isEmpty()) {
                    ad.add(s.getString(R.string.result_not_found));
                } else {
                    for (CityRecord dt : (List<CityRecord>) h.states) {
                        ad.add(ComponentHelper.buildSuggestionText(s, dt, city));
                    }
                }
                // data_not_found is appended after either the matches or the not-found line, so it
                // is always the last entry.
                ad.add(s.getString(R.string.data_not_found));
                break;
            }
            case 2: {
                CompareCharts a = (CompareCharts) target;
                List entries = (List) result;
                // Both chart spinners begin with the first_chart prompt at position 0, followed by
                // the chart labels in list order.
                a.chartList = entries;

                a.buttonFirst.setOnClickListener(new ChartNavClickListener(a,
                        (byte) 0));
                a.buttonLast.setOnClickListener(new ChartNavClickListener(a,
                        (byte) 1));

                final int layout = ThemeUtils.textColor(a);
                ChartAdapter chart1Adapter = new ChartAdapter(a, layout);
                chart1Adapter.add(a.getString(R.string.first_chart));
                ArrayAdapter chart2Adapter = new ArrayAdapter(a, R.layout.spinner_item_offline);
                chart2Adapter.add(a.getString(R.string.first_chart));

                for (int i = 0; i < a.chartList.size(); i++) {
                    chart1Adapter.add(((ChartData) a.chartList.get(i)).label);
                    chart2Adapter.add(((ChartData) a.chartList.get(i)).label);
                }

                // Adapters are set only while a spinner has none, so a repeated delivery keeps the
                // adapters and selections already in place, although the listeners are replaced
                // each time.
                if (a.chartSpinner1.getAdapter() == null) {
                    a.chartSpinner1.setAdapter(chart1Adapter);
                    a.chartSpinner1.setSelection(a.chart1Position);
                }

                if (a.chartSpinner2.getAdapter() == null) {
                    a.chartSpinner2.setAdapter(chart2Adapter);
                    a.chartSpinner2.setSelection(a.chart2Position);
                }

                a.spinChartListener = new ChartSelectListener(a,
                        (byte) 1);
                a.chartSpinner1.setOnItemSelectedListener(a.spinChartListener);
                a.chartSpinner2.setOnTouchListener(new ChartTouchListener(a,
                        (byte) 0));
                a.chartSpinner2.setOnItemSelectedListener(new ChartSelectListener(a,
                        (byte) 2));

                // allCharts and otherCharts start out as the same list object as chartList; kind 3
                // later replaces otherCharts with its own list.
                a.allCharts = a.chartList;
                a.otherCharts = a.allCharts;

                // Group names come from the location, time label and date label of every chart;
                // the HashSet drops duplicates, so after the pick_group prompt the groups follow
                // set order, not list order.
                HashSet<String> groups = new HashSet<>();
                ArrayAdapter<String> adapterAll = new ArrayAdapter<>(a,
                        R.layout.spinner_item_offline);
                final int layout2 = ThemeUtils.textColor(a);
                ChartAdapter adapterFiltered = new ChartAdapter(a, layout2);
                adapterFiltered.add(a.getString(R.string.pick_group));
                adapterAll.add(a.getString(R.string.pick_group));

                for (ChartData dt : (List<ChartData>) a.chartList) {
                    if (dt.getLocation() != null)
                        groups.add(dt.getLocation());
                    if (dt.getTimeLabel() != null)
                        groups.add(dt.getTimeLabel());
                    if (dt.getDateLabel() != null)
                        groups.add(dt.getDateLabel());
                }
                for (String group : groups) {
                    // Null labels were skipped while gathering and empty ones are skipped here, so
                    // neither appears as a group.
                    if (!group.isEmpty()) {
                        adapterAll.add(group);
                        adapterFiltered.add(group);
                    }
                }
                if (a.g2.getAdapter() == null)
                    a.g2.setAdapter(adapterAll);
                if (a.g1.getAdapter() == null)
                    a.g1.setAdapter(adapterFiltered);
                a.g1.setOnItemSelectedListener(new ChartSelectListener(a,
                        (byte) 0));
                a.g2.setOnItemSelectedListener(new ItemSelectionListener(a,
                        adapterAll, (byte) 0));
                // Called last, once both chart spinners and both group spinners have their
                // adapters and listeners.
                a.applyIntentSelection();
                break;
            }
            case 3: {
                ItemSelectionListener l = (ItemSelectionListener) target;
                List chartList = (List) result;
                CompareCharts a = (CompareCharts) l.target;
                a.otherCharts = chartList;
                // chart2Position falls back to 0 only when the new list is strictly shorter: size
                // 3 with position 5 resets, while size 3 with position 3 keeps 3.
                if (chartList.size() < a.chart2Position)
                    a.chart2Position = 0;
                // Both flags are set before populateSpinners(false) runs.
                a.pending = true;
                a.firstTime = Boolean.TRUE;
                a.populateSpinners(false);
                break;
            }
            case 4: {
                InformationGate a = (InformationGate) target;
                String user = (String) result;
                // applyPurchase runs first, and only then is the activity recreated or the options
                // menu rebuilt.
                a.viewModel.applyPurchase(user);
                // The activity is recreated only when it turned dark after it was created. Otherwise
                // just the options menu is rebuilt.
                if (!a.darkMode && LayoutUtils.isDarkMode(a))
                    a.recreate();
                else
                    a.invalidateOptionsMenu();
                break;
            }
            case 5: {
                InformationIncarnation a = (InformationIncarnation) target;
                String user = (String) result;
                // Same handling as kind 4: a recreate only when darkMode was false and dark mode
                // is now on, otherwise a menu rebuild.
                a.viewModel.applyPurchase(user);
                if (!a.darkMode && LayoutUtils.isDarkMode(a))
                    a.recreate();
                else
                    a.invalidateOptionsMenu();
                break;
            }
            case 6: {
                NewChartActivity a = (NewChartActivity) target;
                final List<ChartData> data = (List<ChartData>) result;
                // chartsList is assigned before updateKeepButton, which takes no arguments.
                a.chartsList = data;
                a.updateKeepButton();

                List<ChartData> chartsList = a.chartsList;
                // The static LayoutUtils.items is replaced with a new list on each delivery and
                // then shared as savedCharts and as the backing list of spinnerAdapter.
                LayoutUtils.items = new ArrayList<String>();
                HashSet<String> existingGroupNames = new HashSet<String>();
                for (int i = 0; i < chartsList.size(); i++) {
                    String location = chartsList.get(i).getLocation();
                    String getTimeLabel = chartsList.get(i).getTimeLabel();
                    String getDateLabel = chartsList.get(i).getDateLabel();
                    // Unlike kinds 2 and 8, a null label becomes "" and is kept, so the set holds
                    // an empty entry whenever any chart lacks one of its three labels.
                    if (location == null)
                        location = "";
                    existingGroupNames.add(location);
                    if (getTimeLabel == null)
                        getTimeLabel = "";
                    existingGroupNames.add(getTimeLabel);
                    if (getDateLabel == null)
                        getDateLabel = "";
                    existingGroupNames.add(getDateLabel);
                }
                if (!existingGroupNames.isEmpty()) {
                    LayoutUtils.items.addAll(existingGroupNames);
                }
                a.savedCharts = LayoutUtils.items;
                // One adapter backs all three group spinners, so each offers the same choices in
                // the same order.
                a.spinnerAdapter = new ArrayAdapter<String>(a,
                        android.R.layout.simple_spinner_item, a.savedCharts);
                a.countrySpinner.setAdapter(a.spinnerAdapter);
                a.regionSpinner.setAdapter(a.spinnerAdapter);
                a.cityOrZoneSpinner.setAdapter(a.spinnerAdapter);
                if (a.chart != null) {
                    a.nameField.setText(a.chart.label);
                    // Any title other than "female" checks the male button and clears the female
                    // one.
                    boolean b0 = a.chart.getTitle().equals("female");
                    if (!b0) {
                        a.maleButton.setChecked(true);
                        a.femaleButton.setChecked(false);
                    } else {
                        a.maleButton.setChecked(false);
                        a.femaleButton.setChecked(true);
                    }

                    // The three lookups nest: the time label is matched only when a location is
                    // present, and the date label only when a time label is present too; each
                    // match selects that spinner and enables the next one.
                    if (a.chart.getLocation() != null && !a.chart.getLocation().isEmpty()) {
                        for (int i = 0; i < a.spinnerAdapter.getCount(); i++) {
                            if (a.chart.getLocation().equals(a.spinnerAdapter.getItem(i))) {
                                a.countrySpinner.setSelection(i, true);
                                a.regionSpinner.setEnabled(true);
                                break;
                            }
                        }
                        if (a.chart.getTimeLabel() != null && !a.chart.getTimeLabel().equals("")) {
                            for (int i = 0; i < a.spinnerAdapter.getCount(); i++) {
                                if (a.chart.getTimeLabel().equals(a.spinnerAdapter.getItem(i))) {
                                    a.regionSpinner.setSelection(i, true);
                                    a.cityOrZoneSpinner.setEnabled(true);
                                    break;
                                }
                            }
                            if (a.chart.getDateLabel() != null && !a.chart.getDateLabel().equals("")) {
                                for (int i = 0; i < a.spinnerAdapter.getCount(); i++) {
                                    if (a.chart.getDateLabel().equals(a.spinnerAdapter.getItem(i))) {
                                        a.cityOrZoneSpinner.setSelection(i, true);
                                        // Once a third group is matched, the custom group field is
                                        // cleared and disabled, and its hint explains the limit.
                                        a.customField.setEnabled(false);
                                        a.customField.setText("");
                                        a.customField.setHint("You can only have three groups!");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (a.chart.daylightSaving)
                        a.dstCheckBox.setChecked(true);
                }
                break;
            }
            case 7: {
                NotificationActivity a = (NotificationActivity) target;
                String user = (String) result;
                a.viewModel.applyPurchase(user);
                // The six controls are enabled only when the purchase leaves paid true; nothing in
                // this branch disables them when it is false.
                if (a.viewModel.purchases.paid) {
                    a.chartSpinner.setEnabled(true);
                    a.gateCheckBox.setEnabled(true);
                    a.gateCheckBoxAlt.setEnabled(true);
                    a.lineCheckBox.setEnabled(true);
                    a.intervalSpinner.setEnabled(true);
                    a.nightModeCheckBox.setEnabled(true);
                }
                // chartSpinner is also enabled without payment when mainChartMissing is set.
                if (a.mainChartMissing)
                    a.chartSpinner.setEnabled(true);
                break;
            }
            case 8: {
                PentaActivity a = (PentaActivity) target;
                List planets = (List) result;
                // planets is stored first, then populateAdapters runs before the five spinners are
                // bound to adapterFirst through adapterFifth.
                a.planets = planets;

                a.populateAdapters();
                a.detailPanel = a.findViewById(R.id.detail_panel);
                a.detailPanel.setOnClickListener(new ClickListenerX(a,
                        (byte) 6));
                a.groupSpinner = (Spinner) a.findViewById(R.id.group_spinner);
                a.groupSpinner.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 0));
                a.planetList = (ListView) a.findViewById(R.id.planet_list);
                MenuListAdapter.styleListView(a.planetList);
                a.planetList.setAdapter(a.loader);
                a.planetList.setOnItemClickListener(new ItemClickListener2(a,
                        (byte) 2));

                a.chartView = (ImageView) a.findViewById(R.id.type_icon_f);
                a.typeIconA = (ImageView) a.findViewById(R.id.type_icon_a);
                a.typeIconB = (ImageView) a.findViewById(R.id.type_icon_b);
                a.typeIconC = (ImageView) a.findViewById(R.id.type_icon_c);
                a.typeIconD = (ImageView) a.findViewById(R.id.type_icon_d);
                a.typeIconE = (ImageView) a.findViewById(R.id.type_icon_e);

                a.spinnerFirst = (Spinner) a.findViewById(R.id.spinner_1);
                a.spinnerFirst.setAdapter(a.adapterFirst);
                a.spinnerFirst.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 1));
                a.spinnerSecond = (Spinner) a.findViewById(R.id.spinner_2);
                a.spinnerSecond.setAdapter(a.adapterSecond);
                a.spinnerSecond.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 2));
                a.spinnerThird = (Spinner) a.findViewById(R.id.spinner_3);
                a.spinnerThird.setAdapter(a.adapterThird);
                a.spinnerThird.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 3));
                a.spinnerFourth = (Spinner) a.findViewById(R.id.spinner_4);
                a.spinnerFourth.setAdapter(a.adapterFourth);
                a.spinnerFourth.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 4));
                a.spinnerFifth = (Spinner) a.findViewById(R.id.spinner_5);
                a.spinnerFifth.setAdapter(a.adapterFifth);
                a.spinnerFifth.setOnItemSelectedListener(new PentaSpinnerListener(a,
                        (byte) 5));

                // The group set is seeded with "All", so the group spinner lists it beside each
                // distinct non-empty location, time and date label, and HashSet order decides
                // where "All" lands.
                ArrayAdapter<String> groupAdapter;
                HashSet<String> existingGroups = new HashSet<String>();
                existingGroups.add("All");
                groupAdapter = new ArrayAdapter<String>(a, 2131558620);

                for (ChartData dt : (List<ChartData>) a.planets) {
                    if (dt.getLocation() != null)
                        existingGroups.add(dt.getLocation());
                    if (dt.getTimeLabel() != null)
                        existingGroups.add(dt.getTimeLabel());
                    if (dt.getDateLabel() != null)
                        existingGroups.add(dt.getDateLabel());
                }

                for (String s : existingGroups) {
                    if (!s.equals("")) {
                        groupAdapter.add(s);
                    }
                }

                a.groupSpinner.setAdapter(groupAdapter);
                MenuListAdapter menuAdapter = new MenuListAdapter(a);
                a.infoLabel1 = (TextView) a.findViewById(R.id.info1);
                a.infoLabel2 = (TextView) a.findViewById(R.id.info2);
                a.infoLabel3 = (TextView) a.findViewById(R.id.info3);
                a.infoLabel4 = (TextView) a.findViewById(R.id.info4);
                a.infoLabel5 = (TextView) a.findViewById(R.id.info5);
                a.infoLabel6 = (TextView) a.findViewById(R.id.info6);
                a.infoLabel7 = (TextView) a.findViewById(R.id.info7);
                a.infoLabel8 = (TextView) a.findViewById(R.id.info8);
                a.infoLabel9 = (TextView) a.findViewById(R.id.info9);
                a.infoLabel10 = (TextView) a.findViewById(R.id.info10);
                a.infoLabel11 = (TextView) a.findViewById(R.id.info11);
                a.infoLabel12 = (TextView) a.findViewById(R.id.info12);

                // Every info label gets its own listener over the shared menuAdapter, but the kind
                // bytes do not follow label order: labels 1 to 7 use 3 and then 6 to 11, and
                // labels 8 to 12 use 0, 1, 2, 4 and 5.
                a.infoLabel1.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 3));
                a.infoLabel2.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 6));
                a.infoLabel3.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 7));
                a.infoLabel4.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 8));
                a.infoLabel5.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 9));
                a.infoLabel6.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 10));
                a.infoLabel7.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 11));

                a.infoLabel8.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 0));
                a.infoLabel9.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 1));
                a.infoLabel10.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 2));
                a.infoLabel11.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 4));
                a.infoLabel12.setOnClickListener(new InfoMenuListener(a,
                        menuAdapter, (byte) 5));
                break;
            }
            case 9: {
                Returns a = (Returns) target;
                List<ChartData> charts = (List<ChartData>) result;
                a.items = charts;

                final int layout = ThemeUtils.textColor(a);
                // dataHolder has no prompt entry, so spinner positions match list indices
                // directly.
                a.dataHolder = new ChartAdapter(a, layout);

                for (int i = 0; i < a.items.size(); i++) {
                    a.dataHolder.add(((ChartData) a.items.get(i)).label);
                }

                Intent i = a.getIntent();
                // Selection order: a chart extra matched by label, else a non-zero chartNumber
                // index, else the chart named by the mainChart preference, else the first chart,
                // else, when the list is empty, a chart built for the current Julian day.
                int chartIndex = i.getIntExtra("chartNumber", 0);

                a.chartCalculator = (ChartData) ThemeUtils.getExtra(i,
                        "chart", ChartData.class);
                // When the extra's label matches no item, chartIndex keeps the chartNumber value,
                // default 0, while chartCalculator stays the chart from the extra.
                if (a.chartCalculator != null) {
                    for (int j = 0; j < a.items.size(); j++) {
                        if (a.chartCalculator.label.equals(((ChartData) a.items.get(j)).label)) {
                            chartIndex = j;
                            break;
                        }
                    }
                } else if (chartIndex != 0) {
                    a.chartCalculator = (ChartData) a.items.get(chartIndex);
                } else {
                    SharedPreferences prefs = a.getSharedPreferences("settings",
                            Context.MODE_PRIVATE);
                    String editedName = prefs.getString("mainChart", "");
                    if (!editedName.isEmpty()) {
                        for (int j = 0; j < a.items.size(); j++) {
                            if (((ChartData) a.items.get(j)).label.equals(editedName)) {
                                a.chartCalculator = (ChartData) a.items.get(j);
                                chartIndex = j;
                                break;
                            }
                        }
                    }
                    // Reached when the preference is empty or names no loaded chart; chartIndex
                    // then stays 0, which matches the first item.
                    if (a.chartCalculator == null) {
                        if (!a.items.isEmpty())
                            a.chartCalculator = (ChartData) a.items.get(0);
                        else {
                            // With no saved charts, a chart for the current moment is built and
                            // named after the default time zone's display name, for example
                            // "Central European Standard Time".
                            double JDNOW = AstroUtils.currentJulianDay();
                            a.chartCalculator = ChartData.createChart(a, JDNOW,
                                    a.viewModel, a.chartCalculator);
                            a.chartCalculator.name = TimeZone.getDefault().getDisplayName();
                        }
                    }
                }

                a.planetSpinner.setAdapter(a.dataHolder);
                a.planetSpinner.setSelection(chartIndex);

                a.planetAdapter = new ArrayAdapter<String>(a, R.layout.spinner_item_offline);
                a.oppositionAdapter = new ArrayAdapter<String>(a, R.layout.spinner_item_offline);

                // The aspect filter lists "all" followed by five aspect kinds in this fixed order,
                // so a spinner position always maps to the same kind.
                a.oppositionAdapter.add(a.getString(R.string.all));
                a.oppositionAdapter.add(a.getString(R.string.parallel));
                a.oppositionAdapter.add(a.getString(R.string.conjunction));
                a.oppositionAdapter.add(a.getString(R.string.contraparallel));
                a.oppositionAdapter.add(a.getString(R.string.opposition));
                a.oppositionAdapter.add(a.getString(R.string.mid_point));

                a.aspectGrid = Planet.computeWithNodes(a.chartCalculator.longitude, a.chartData,
                        a.planetInfos);

                // Only the first row of aspectGrid feeds the planet spinner, with both nodes,
                // Pluto and Earth left out, so spinner positions do not line up with that row's
                // indices.
                for (Planet p : a.aspectGrid[0]) {
                    if (!p.name.equals("North Node") && !p.name.equals("South Node") &&
                            !p.name.equals("Pluto") && !p.name.equals("Earth"))
                        a.planetAdapter.add(p.name);
                }

                a.signSpinner.setAdapter(a.planetAdapter);
                // The stored planetPosition is applied before the listeners below are attached.
                a.signSpinner.setSelection(a.planetPosition);

                ChartHelper.renderChart(a, a.chartCalculator.longitude, a.designIcon,
                        a.viewModel);
                a.signSpinner.setOnItemSelectedListener(new ReturnsItemSelectedListener(a,
                        (byte) 0));
                a.planetSpinner.setOnItemSelectedListener(new ReturnsItemSelectedListener(a,
                        (byte) 1));
                a.oppositionSpinner.setAdapter(a.oppositionAdapter);
                break;
            }
            case 10: {
                SleepActivity a = (SleepActivity) target;
                List allCharts = (List) result;
                a.entries = allCharts;

                final int layout = ThemeUtils.textColor(a);
                ChartAdapter adapter = new ChartAdapter(a, layout);
                // -1 stands for no match, in which case the spinner keeps its default selection.
                int selectedIndex = -1;
                for (int i = 0; i < a.entries.size(); i++) {
                    adapter.add(((ChartData) a.entries.get(i)).label);
                    // With three matching labels at indices 1, 4 and 6, selectedIndex ends as 6.
                    boolean match;
                    // intentChart takes precedence over mainChart. The loop doesn't break,
                    // so the last matching label wins.
                    if (a.intentChart != null) {
                        match = a.intentChart.label.equals(((ChartData) a.entries.get(i)).label);
                    } else {
                        match = a.mainChart != null
                                && a.mainChart.equals(((ChartData) a.entries.get(i)).label);
                    }
                    if (match)
                        selectedIndex = i;
                }
                a.spinner.setAdapter(adapter);
                if (selectedIndex != -1)
                    a.spinner.setSelection(selectedIndex);
                a.spinner.setOnItemSelectedListener(new SpinnerSelectListener(a,
                        (byte) 4));
                break;
            }
            case 11: {
                DateTimeFragment f = (DateTimeFragment) target;
                ChartData selected = (ChartData) result;
                // Only stores the chart on the fragment; no view is updated in this branch.
                f.selectedOption = selected;
                break;
            }
            default: {
                VariablesActivity a = (VariablesActivity) target;
                List loadedCharts = (List) result;
                // The adapter is cleared and refilled, so repeated deliveries do not stack
                // entries, and position 0 is again the pick_chart_text prompt.
                a.spinnerAdapter.clear();
                a.spinnerAdapter.add(a.getString(R.string.pick_chart_text));
                for (int i = 0; i < loadedCharts.size(); i++) {
                    a.spinnerAdapter.add(((ChartData) loadedCharts.get(i)).label);
                }
                a.spinner.setAdapter(a.spinnerAdapter);

                if (a.chart != null) {
                    // This loop has no break, so with duplicate labels the last match sets both
                    // the selection and a.chart; a match at index 2 selects position 3 and swaps
                    // in the loaded object.
                    for (int i = 0; i < loadedCharts.size(); i++) {
                        if (a.chart.label.equals(((ChartData) loadedCharts.get(i)).label)) {
                            a.spinner.setSelection(i + 1);
                            a.chart = (ChartData) loadedCharts.get(i);
                        }
                    }
                } else {
                    SharedPreferences prefs = a.getSharedPreferences("settings",
                            Context.MODE_PRIVATE);
                    String editName = prefs.getString("mainChart", "");
                    if (!editName.isEmpty()) {
                        for (int i = 0; i < loadedCharts.size(); i++) {
                            if (((ChartData) loadedCharts.get(i)).label.equals(editName)) {
                                a.chart = (ChartData) loadedCharts.get(i);
                                a.spinner.setSelection(i + 1);
                                // Only the preference path calls showChart; a chart that was
                                // already held is selected and replaced without it.
                                a.showChart(a.chart.longitude);
                                break;
                            }
                        }
                    }
                }
                // The listener is given the loaded list itself, not the adapter, so its indices
                // exclude the prompt entry.
                a.spinner.setOnItemSelectedListener(new ItemSelectionListener(a,
                        loadedCharts, (byte) 4));
                break;
            }
        }
    }
}
