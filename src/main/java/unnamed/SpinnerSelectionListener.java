/*
 * Reacts to selections in the chart-filter spinners of LoadChartActivity by reading and writing
 * that activity's fields directly. With spinnerId 0, the chosen position only swaps the adapter on
 * secondSpinner and resets the static LoadChartActivity.selectedIndex to -1. With any other id,
 * the method checks which adapter secondSpinner currently holds, compared by reference, and turns
 * its selected item into a filter. Most branches build a ChartQuery with a kind byte and observe a
 * Room LiveData over the "chart_db" table with a tagged ResultObserver. The filter-reset, tone
 * (first-spinner positions 15 and 16) and gate branches instead filter or restore lists in memory
 * and update the list, header and count title at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.ChartRoomDatabase_Impl;
import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * A value of 0 picks the adapter-switching branch; every other value runs the filtering branch
     * against whatever secondSpinner currently shows.
     */
    public final byte spinnerId;
    /**
     * Owner whose spinners, adapters, chart lists, header, menu and view model this listener reads
     * and mutates.
     */
    public final LoadChartActivity activity;

    public SpinnerSelectionListener(LoadChartActivity activity, byte spinnerId) {
        this.spinnerId = spinnerId;
        this.activity = activity;
    }

    private final void ignoreSelection(AdapterView adapterView) {
    }

    private final void ignoreDeselection(AdapterView adapterView) {
    }

    /**
     * The AdapterView, View and id arguments are not read; position is used by the
     * adapter-switching branch and passed on to ChartLoadCallback in the filterOptions branch.
     */
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        LoadChartActivity loadChartActivity = this.activity;
        // Only byte 0 has its own case; every other id falls through to default.
        switch (this.spinnerId) {
            case (byte) 0:
                // Positions 0 to 17 each map to one adapter, and 2, 15 and 16 all map to
                // tone1Items. That is why the tone1Items block below rereads firstSpinner's
                // position to tell them apart; positions outside 0 to 17 change nothing.
                switch (position) {
                    case 0x0: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.filterOptions);
                        // Each case resets selectedIndex to -1 along with the adapter swap; the
                        // field is static, so its value is shared by every LoadChartActivity
                        // instance.
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x1: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.rulerLabels);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x2: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.tone1Items);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x3: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.chartNameItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x4: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.ratioItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x5: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.bodyItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x6: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.typeItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x7: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.channelItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x8: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.profileItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x9: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.centerItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xA: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.lineItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xB: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.motivationItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xC: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.ringItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xD: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.variableItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xE: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.planetItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0xF: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.tone1Items);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x10: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.tone1Items);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    case 0x11: {
                        loadChartActivity.secondSpinner.setAdapter(loadChartActivity.gateItems);
                        LoadChartActivity.selectedIndex = -0x1;
                        break;
                    }
                    default:
                        break;
                }
                break;
            // The adapter checks below are separate ifs, not else-ifs, each comparing
            // secondSpinner's adapter by reference with one activity field; every check that
            // matches runs. Across the blocks, the ResultObserver tags 0 to 13 are each used
            // exactly once.
            default: {
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.filterOptions) {
                    // Calling equals on the resource string means a null selected item yields
                    // false instead of throwing; an item that differs from that text is treated as
                    // a filter.
                    if (!loadChartActivity.getString(2131951788).equals(loadChartActivity.secondSpinner.getSelectedItem())) {
                        // filterValue maps the selected position to the filter text, which goes to
                        // ChartQuery with kind 0. Room's invalidation tracker builds a LiveData
                        // that reruns the query when chart_db changes, and observe ties
                        // ChartLoadCallback to the activity's lifecycle.
                        String filter = AppUtils.filterValue(loadChartActivity.secondSpinner.getSelectedItemPosition());
                        ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                                .createLiveData(new String[]{"chart_db"}, new ChartQuery(filter, (byte) 0))
                                .observe(loadChartActivity, new ChartLoadCallback(this, position));
                    } else {
                        // The chained assignment makes loadedCharts and chartNames the same list
                        // object, which the chart adapter then receives. The gate block below
                        // assigns loadedCharts a new list rather than clearing it, so chartNames
                        // keeps its contents there.
                        List list = loadChartActivity.loadedCharts = loadChartActivity.chartNames;
                        loadChartActivity.chartAdapter.setItems(list);
                        loadChartActivity.chartList.getAdapter().notifyDataSetChanged();
                        LoadChartActivity.selectedIndex = -0x1;
                        // A maxItems of -1 picks the one-argument header format with chartCount
                        // alone; any other value uses the two-argument format, e.g. chartCount 12
                        // and maxItems 50 pass 12 and 50.
                        int total = loadChartActivity.viewModel.purchases.maxItems;
                        TextView headerText = loadChartActivity.headerText;
                        if (total != -0x1) {
                            headerText.setText(loadChartActivity.getString(2131954617,
                                    Integer.valueOf(loadChartActivity.chartCount), Integer.valueOf(total)));
                        } else {
                            headerText.setText(loadChartActivity.getString(2131954618,
                                    Integer.valueOf(loadChartActivity.chartCount)));
                        }
                        loadChartActivity.updateCountTitle(loadChartActivity.loadedCharts, loadChartActivity.optionsMenu);
                    }
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.rulerLabels) {
                    // Same equals-on-resource test as above; a non-matching item's text is the
                    // group name passed to viewModel.chartsForGroup, and the result is observed
                    // with tag 10.
                    if (!loadChartActivity.getString(2131951787).equals(loadChartActivity.secondSpinner.getSelectedItem())) {
                        loadChartActivity.viewModel.chartsForGroup(loadChartActivity.secondSpinner.getSelectedItem().toString())
                                .observe(loadChartActivity, new ResultObserver(this, (byte) 0xA));
                    } else {
                        // The match on the resource text restores chartNames in the list, and the
                        // header uses the one-argument format with loadedCharts' size.
                        loadChartActivity.chartAdapter.setItems(loadChartActivity.chartNames);
                        loadChartActivity.chartList.getAdapter().notifyDataSetChanged();
                        loadChartActivity.headerText.setText(loadChartActivity.getString(2131954618,
                                Integer.valueOf(loadChartActivity.loadedCharts.size())));
                        loadChartActivity.updateCountTitle(loadChartActivity.loadedCharts, loadChartActivity.optionsMenu);
                    }
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.tone1Items) {
                    // First-spinner position 2 takes the query path; positions 15 and 16, which
                    // share tone1Items, take the in-memory path.
                    if (loadChartActivity.firstSpinner.getSelectedItemPosition() != 0xF
                            && loadChartActivity.firstSpinner.getSelectedItemPosition() != 0x10) {
                        // The gate is the item text before its first space, e.g. an item starting
                        // "34 " gives 34, and a non-numeric prefix throws NumberFormatException.
                        // It is wrapped in commas as ",34" plus "," and queried with kind 1 and
                        // observer tag 11.
                        int gate = Integer.parseInt(loadChartActivity.secondSpinner.getSelectedItem().toString().split(" ")[0]);
                        ChartViewModel viewModel = loadChartActivity.viewModel;
                        String gateFilter = "," + gate + ",";
                        ((ChartRoomDatabase_Impl) viewModel.repository.database).getInvalidationTracker()
                                .createLiveData(new String[]{"chart_db"}, new ChartQuery(gateFilter, (byte) 1))
                                .observe(loadChartActivity, new ResultObserver(this, (byte) 0xB));
                    } else {
                        // A fresh buffer is made for each selection, so matches from an earlier
                        // selection are not mixed in.
                        loadChartActivity.chartBuffer = new ArrayList<>();
                        // The unchecked cast means an element that is not ChartData throws
                        // ClassCastException during iteration.
                        for (ChartData chart : (List<ChartData>) loadChartActivity.chartNames) {
                            // Selected position plus one is the gate number (position 0 is gate
                            // 1). Position 15 matches charts whose designGate0 or personalityGate0
                            // equals it, and position 16 checks designGate1 or personalityGate1. A
                            // chart matching on both sides is still added once, because each path
                            // adds and then continues.
                            if (loadChartActivity.firstSpinner.getSelectedItemPosition() == 0xF) {
                                if (chart.designGate0 != loadChartActivity.secondSpinner.getSelectedItemPosition() + 1
                                        && chart.personalityGate0 != loadChartActivity.secondSpinner.getSelectedItemPosition() + 1) {
                                    continue;
                                }
                                loadChartActivity.chartBuffer.add(chart);
                                continue;
                            }
                            if (chart.designGate1 != loadChartActivity.secondSpinner.getSelectedItemPosition() + 1
                                    && chart.personalityGate1 != loadChartActivity.secondSpinner.getSelectedItemPosition() + 1) {
                                continue;
                            }
                            loadChartActivity.chartBuffer.add(chart);
                        }
                        // The buffer replaces the chart adapter's items, and then the list's own
                        // adapter is told the whole data set changed.
                        loadChartActivity.chartAdapter.setItems(loadChartActivity.chartBuffer);
                        loadChartActivity.chartList.getAdapter().notifyDataSetChanged();
                        // The cast applies to the size before the division, so the division
                        // happens in float: 3 matches with chartCount 12 give 25.0. A chartCount
                        // of 0 gives Infinity or NaN instead of an exception.
                        loadChartActivity.brightness = (float) loadChartActivity.chartBuffer.size() / loadChartActivity.chartCount * 100.0f;
                        new DecimalFormat().setMaximumFractionDigits(0x2);
                        // The three-argument header receives the match count, chartCount and the
                        // unrounded percentage as a Float.
                        loadChartActivity.headerText.setText(loadChartActivity.getString(2131954616,
                                Integer.valueOf(loadChartActivity.chartBuffer.size()), Integer.valueOf(loadChartActivity.chartCount),
                                Float.valueOf(loadChartActivity.brightness)));
                        loadChartActivity.updateCountTitle(loadChartActivity.chartBuffer, loadChartActivity.optionsMenu);
                    }
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.chartNameItems) {
                    // Item text ends with " (firstGate-secondGate)"
                    String channelName = loadChartActivity.secondSpinner.getSelectedItem().toString();
                    // For "Name (12-34)", splitting on " (" leaves "12-34)", splitting that on "-"
                    // gives "12" and "34)", and dropping the ")" gives gates 12 and 34. Text
                    // without " (" or "-" throws ArrayIndexOutOfBoundsException.
                    String[] gates = channelName.split(" \\(")[1].split("-");
                    int firstGate = Integer.parseInt(gates[0]);
                    int secondGate = Integer.parseInt(gates[1].split("\\)")[0]);
                    int index = 0;
                    // The loop scans the activity's Channel array; a channel matches only with its
                    // gates in the same order, and the last match wins. With no match, channelName
                    // stays the full item text. The result is queried with kind 14 and observer
                    // tag 12.
                    while (true) {
                        Channel[] channels = loadChartActivity.charts;
                        if (index >= channels.length) {
                            break;
                        }
                        Channel channel = channels[index];
                        if (firstGate == channel.gateOne.index && secondGate == channel.gateTwo.index) {
                            channelName = channel.name;
                        }
                        index++;
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(channelName, (byte) 14))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0xC));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.ratioItems) {
                    // The ratio item's text is used unchanged as the filter, with query kind 3 and
                    // observer tag 13.
                    String ratio = loadChartActivity.secondSpinner.getSelectedItem().toString();
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(ratio, (byte) 3))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0xD));
                }
                // planetName is declared outside the planetItems block but only read there; its ""
                // default is what an unmapped planet position queries.
                SpinnerAdapter adapter = loadChartActivity.secondSpinner.getAdapter();
                ChartAdapter bodyAdapter = loadChartActivity.bodyItems;
                String planetName = "";
                // Positions 0 to 6 map to fixed names, so this table must follow the adapter's
                // item order. The fixed name, not the item text, goes to query kind 5 with
                // observer tag 0, and any other position queries an empty string.
                if (adapter == bodyAdapter) {
                    String authority;
                    switch (loadChartActivity.secondSpinner.getSelectedItemPosition()) {
                        case 0x0: {
                            authority = "Lunar";
                            break;
                        }
                        case 0x1: {
                            authority = "Emotional";
                            break;
                        }
                        case 0x2: {
                            authority = "Sacral";
                            break;
                        }
                        case 0x3: {
                            authority = "Spleen";
                            break;
                        }
                        case 0x4: {
                            authority = "Ego";
                            break;
                        }
                        case 0x5: {
                            authority = "Self-Projected";
                            break;
                        }
                        case 0x6: {
                            authority = "Environmental";
                            break;
                        }
                        default: {
                            authority = "";
                            break;
                        }
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(authority, (byte) 5))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x0));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.typeItems) {
                    // labelForPosition turns the position into a label, which is lowercased with
                    // the default locale before going to query kind 4 with observer tag 1.
                    String label = AppUtils.labelForPosition(loadChartActivity.secondSpinner.getSelectedItemPosition());
                    ChartViewModel viewModel = loadChartActivity.viewModel;
                    String str = label.toLowerCase();
                    ((ChartRoomDatabase_Impl) viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str, (byte) 4))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x1));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.channelItems) {
                    // Uses the same label lookup and lowercasing as the type block, here with
                    // query kind 15 and observer tag 2.
                    String label = AppUtils.labelForPosition(loadChartActivity.secondSpinner.getSelectedItemPosition());
                    ChartViewModel viewModel = loadChartActivity.viewModel;
                    String str = label.toLowerCase();
                    ((ChartRoomDatabase_Impl) viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str, (byte) 15))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x2));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.profileItems) {
                    // Uses the same label lookup again, with query kind 6 and observer tag 3.
                    String label = AppUtils.labelForPosition(loadChartActivity.secondSpinner.getSelectedItemPosition());
                    ChartViewModel viewModel = loadChartActivity.viewModel;
                    String str = label.toLowerCase();
                    ((ChartRoomDatabase_Impl) viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str, (byte) 6))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x3));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.centerItems) {
                    // centerName maps the position to a name, which is passed as is with query
                    // kind 7 and observer tag 4.
                    String str3 = AppUtils.centerName(loadChartActivity.secondSpinner.getSelectedItemPosition());
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str3, (byte) 7))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x4));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.lineItems) {
                    // The line item's text is used unchanged, with query kind 16 and observer tag
                    // 5.
                    String str3 = loadChartActivity.secondSpinner.getSelectedItem().toString();
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str3, (byte) 16))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x5));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.variableItems) {
                    String str3 = "";
                    // Positions 0 to 5 map to fixed names in adapter order; any other position
                    // keeps "" as the filter. The query uses kind 12 and observer tag 6.
                    int num = loadChartActivity.secondSpinner.getSelectedItemPosition();
                    switch (num) {
                        case 0x0: {
                            str3 = "Caves";
                            break;
                        }
                        case 0x1: {
                            str3 = "Markets";
                            break;
                        }
                        case 0x2: {
                            str3 = "Kitchen";
                            break;
                        }
                        case 0x3: {
                            str3 = "Mountains";
                            break;
                        }
                        case 0x4: {
                            str3 = "Valleys";
                            break;
                        }
                        case 0x5: {
                            str3 = "Shores";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str3, (byte) 12))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x6));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.ringItems) {
                    String str3 = "";
                    // Follows the same fixed-table pattern: six names by position, "" otherwise,
                    // with query kind 8 and observer tag 7.
                    int num = loadChartActivity.secondSpinner.getSelectedItemPosition();
                    switch (num) {
                        case 0x0: {
                            str3 = "Fear";
                            break;
                        }
                        case 0x1: {
                            str3 = "Hope";
                            break;
                        }
                        case 0x2: {
                            str3 = "Desire";
                            break;
                        }
                        case 0x3: {
                            str3 = "Need";
                            break;
                        }
                        case 0x4: {
                            str3 = "Guilt";
                            break;
                        }
                        case 0x5: {
                            str3 = "Innocence";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str3, (byte) 8))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x7));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.motivationItems) {
                    String str3 = "";
                    // Six fixed names are chosen by position, "" otherwise, with query kind 2 and
                    // observer tag 8.
                    int num = loadChartActivity.secondSpinner.getSelectedItemPosition();
                    switch (num) {
                        case 0x0: {
                            str3 = "Appetite";
                            break;
                        }
                        case 0x1: {
                            str3 = "Taste";
                            break;
                        }
                        case 0x2: {
                            str3 = "Thirst";
                            break;
                        }
                        case 0x3: {
                            str3 = "Touch";
                            break;
                        }
                        case 0x4: {
                            str3 = "Sound";
                            break;
                        }
                        case 0x5: {
                            str3 = "Light";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(str3, (byte) 2))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x8));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.planetItems) {
                    // Writes the outer planetName, which keeps "" for positions beyond 5; the
                    // query uses kind 13 and observer tag 9.
                    int num = loadChartActivity.secondSpinner.getSelectedItemPosition();
                    switch (num) {
                        case 0x0: {
                            planetName = "Survival";
                            break;
                        }
                        case 0x1: {
                            planetName = "Possibility";
                            break;
                        }
                        case 0x2: {
                            planetName = "Power";
                            break;
                        }
                        case 0x3: {
                            planetName = "Wanting";
                            break;
                        }
                        case 0x4: {
                            planetName = "Probability";
                            break;
                        }
                        case 0x5: {
                            planetName = "Personal";
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    ((ChartRoomDatabase_Impl) loadChartActivity.viewModel.repository.database).getInvalidationTracker()
                            .createLiveData(new String[]{"chart_db"}, new ChartQuery(planetName, (byte) 13))
                            .observe(loadChartActivity, new ResultObserver(this, (byte) 0x9));
                }
                if (loadChartActivity.secondSpinner.getAdapter() == loadChartActivity.gateItems) {
                    // A new list is assigned instead of clearing the old one, so chartNames is not
                    // emptied when loadedCharts still points to it after a filterOptions reset.
                    loadChartActivity.loadedCharts = new ArrayList<>();
                    // Each gate has three entries, so gate is position / 3 + 1 and lineId is
                    // (position + 1) % 3. Position 0 gives gate 1, lineId 1. Position 1 gives
                    // gate 1, lineId 2. Position 2 gives gate 1, lineId 0.
                    int gate = loadChartActivity.secondSpinner.getSelectedItemPosition() / 0x3 + 0x1;
                    int lineId = (loadChartActivity.secondSpinner.getSelectedItemPosition() + 0x1) % 0x3;
                    for (ChartData item : (List<ChartData>) loadChartActivity.chartNames) {
                        // profileCode must hold two integers around "/", e.g. "4/1" gives
                        // firstLine 4 and secondLine 1; a code without "/" or with non-digits
                        // throws.
                        String[] splits = item.profileCode.split("/");
                        int firstLine = Integer.parseInt(splits[0]);
                        int secondLine = Integer.parseInt(splits[1]);
                        // Only designGate0 is compared with the gate. lineId 1 keeps firstLine
                        // below 5 with secondLine not 1, lineId 2 keeps firstLine above 4, and
                        // lineId 0 keeps exactly 4/1; since lineId has one value, each chart is
                        // added at most once. Example: position 3 gives gate 2 and lineId 1, so a
                        // chart with designGate0 2 and profile "3/5" is kept.
                        if (item.designGate0 == gate) {
                            if (lineId == 0x1 && firstLine < 0x5 && secondLine != 0x1) {
                                loadChartActivity.loadedCharts.add(item);
                            }
                            if (lineId == 0x2 && firstLine > 0x4) {
                                loadChartActivity.loadedCharts.add(item);
                            }
                            if (lineId == 0x0 && firstLine == 0x4 && secondLine == 0x1) {
                                loadChartActivity.loadedCharts.add(item);
                            }
                        }
                    }
                    loadChartActivity.chartAdapter.setItems(loadChartActivity.loadedCharts);
                    loadChartActivity.chartList.getAdapter().notifyDataSetChanged();
                    // Computes the same float percentage as the tone block, matches over
                    // chartCount times 100, which then fills the three-argument header.
                    loadChartActivity.brightness = (float) loadChartActivity.loadedCharts.size() / loadChartActivity.chartCount * 100.0f;
                    new DecimalFormat().setMaximumFractionDigits(0x2);
                    loadChartActivity.headerText.setText(loadChartActivity.getString(2131954616,
                            Integer.valueOf(loadChartActivity.loadedCharts.size()), Integer.valueOf(loadChartActivity.chartCount),
                            Float.valueOf(loadChartActivity.brightness)));
                    loadChartActivity.updateCountTitle(loadChartActivity.loadedCharts, loadChartActivity.optionsMenu);
                }
                // Ends the filtering branch; the adapter-switching case breaks before reaching any
                // of these blocks.
                break;
            }
        }
    }

    /**
     * Clearing the selection does nothing, so the list, header and selectedIndex keep their last
     * values.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
