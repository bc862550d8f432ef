/*
 * Turns an asynchronous result into updates on LoadChartActivity, choosing the work by `kind`.
 * With kind 0 the result is a purchase string applied to the activity's view model; when that
 * leaves the purchase state paid, two floating action buttons are tinted, shown and given click
 * handlers. Any other kind treats the result as the list of loaded charts. It hands the list to
 * the adapter and counters, rebuilds every spinner option list from string resources, and collects
 * distinct group labels from each chart's location, time and date fields. It then builds
 * number-plus-name gate labels and writes the chart count into the header.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;
import de.TELVORIO.HumanDesignOffline.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Callback whose branch is fixed at construction: kind 0 handles a purchase result, and every
 * other value handles a chart list.
 */
public final class ChartDataHandler implements ResultCallback {
    public final byte kind;
    public final LoadChartActivity activity;

    public ChartDataHandler(LoadChartActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        // `default` is listed first but still matches every kind except 0; switch order does not
        // affect matching in Java.
        switch (kind) {
            default: {
                // The cast is unchecked. A non-List result fails here, and elements that are not
                // ChartData fail only when the loop below reads them.
                List<ChartData> charts = (List<ChartData>) result;
                int selected = LoadChartActivity.selectedIndex;
                LoadChartActivity activity = this.activity;
                // The same list object becomes both chartNames and loadedCharts, and chartCount is
                // taken from its size.
                activity.chartNames = charts;
                activity.chartAdapter.setItems(charts);
                // After the adapter receives the new items, the list widget's adapter is told the
                // data changed so its rows are redrawn.
                activity.chartList.getAdapter().notifyDataSetChanged();
                activity.loadedCharts = charts;
                // chartCount comes from this size and is the number shown in the header at the end
                // of this branch.
                activity.chartCount = charts.size();
                (activity.optionItems = activity.createColorArray()).add(activity.getString(R.string.load_filter_type));
                activity.optionItems.add(activity.getString(R.string.load_filter_group));
                activity.optionItems.add(activity.getString(R.string.load_filter_gate));
                activity.optionItems.add(activity.getString(R.string.load_filter_channel));
                activity.optionItems.add(activity.getString(R.string.load_filter_profile));
                activity.optionItems.add(activity.getString(R.string.load_filter_authority));
                activity.optionItems.add(activity.getString(R.string.load_filter_defined_center));
                activity.optionItems.add(activity.getString(R.string.load_filter_undefined_center));
                activity.optionItems.add(activity.getString(R.string.load_filter_open_center));
                activity.optionItems.add(activity.getString(R.string.load_filter_definition));
                activity.optionItems.add(activity.getString(R.string.load_filter_line));
                activity.optionItems.add(activity.getString(R.string.load_filter_determination));
                activity.optionItems.add(activity.getString(R.string.load_filter_motivation));
                activity.optionItems.add(activity.getString(R.string.load_filter_environment));
                activity.optionItems.add(activity.getString(R.string.load_filter_perspective));
                activity.optionItems.add(activity.getString(R.string.load_filter_sun_gate));
                activity.optionItems.add(activity.getString(R.string.load_filter_earth_gate));
                activity.optionItems.add(activity.getString(R.string.load_filter_cross));
                // the rows' text colour (createColorArray) is picked for the primary colour
                int popupColor = ThemeUtils.primaryColor(activity);
                // Only the first spinner receives an adapter in this method; both spinners get the
                // same popup background.
                activity.firstSpinner.setAdapter(activity.optionItems);
                activity.firstSpinner.setPopupBackgroundDrawable(new ColorDrawable(popupColor));
                activity.secondSpinner.setPopupBackgroundDrawable(new ColorDrawable(popupColor));
                // The byte tells the two listeners apart: 0 for the first spinner, 1 for the
                // second.
                activity.firstSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this.activity, (byte) 0));
                activity.secondSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this.activity, (byte) 1));
                (activity.planetItems = activity.createColorArray()).add(activity.getString(R.string.perspective_survival));
                activity.planetItems.add(activity.getString(R.string.perspective_possibility));
                activity.planetItems.add(activity.getString(R.string.perspective_power));
                activity.planetItems.add(activity.getString(R.string.perspective_wanting));
                activity.planetItems.add(activity.getString(R.string.perspective_probability));
                activity.planetItems.add(activity.getString(R.string.perspective_personal));
                (activity.variableItems = activity.createColorArray()).add(activity.getString(R.string.environment_caves));
                activity.variableItems.add(activity.getString(R.string.environment_markets));
                activity.variableItems.add(activity.getString(R.string.environment_kitchens));
                activity.variableItems.add(activity.getString(R.string.environment_mountains));
                activity.variableItems.add(activity.getString(R.string.environment_valleys));
                activity.variableItems.add(activity.getString(R.string.environment_shores));
                (activity.ringItems = activity.createColorArray()).add(activity.getString(R.string.motivation_fear));
                activity.ringItems.add(activity.getString(R.string.motivation_hope));
                activity.ringItems.add(activity.getString(R.string.motivation_desire));
                activity.ringItems.add(activity.getString(R.string.motivation_need));
                activity.ringItems.add(activity.getString(R.string.motivation_guilt));
                activity.ringItems.add(activity.getString(R.string.motivation_innocence));
                (activity.motivationItems = activity.createColorArray()).add(activity.getString(R.string.determination_appetite));
                activity.motivationItems.add(activity.getString(R.string.determination_taste));
                activity.motivationItems.add(activity.getString(R.string.determination_thirst));
                activity.motivationItems.add(activity.getString(R.string.determination_touch));
                activity.motivationItems.add(activity.getString(R.string.determination_sound));
                activity.motivationItems.add(activity.getString(R.string.determination_light));
                (activity.lineItems = activity.createColorArray()).add("PRR / DRR");
                activity.lineItems.add("PRR / DRL");
                activity.lineItems.add("PRR / DLR");
                activity.lineItems.add("PRR / DLL");
                activity.lineItems.add("PRL / DRR");
                activity.lineItems.add("PRL / DRL");
                activity.lineItems.add("PRL / DLR");
                activity.lineItems.add("PRL / DLL");
                activity.lineItems.add("PLR / DRR");
                activity.lineItems.add("PLR / DRL");
                activity.lineItems.add("PLR / DLR");
                activity.lineItems.add("PLR / DLL");
                activity.lineItems.add("PLL / DRR");
                activity.lineItems.add("PLL / DRL");
                activity.lineItems.add("PLL / DLR");
                activity.lineItems.add("PLL / DLL");
                (activity.centerItems = activity.createColorArray()).add(activity.getString(R.string.definition_none));
                activity.centerItems.add(activity.getString(R.string.definition_single));
                activity.centerItems.add(activity.getString(R.string.definition_split));
                activity.centerItems.add(activity.getString(R.string.definition_triple));
                activity.centerItems.add(activity.getString(R.string.definition_quadruple));
                (activity.typeItems = activity.createColorArray()).add(activity.getString(R.string.root));
                activity.typeItems.add(activity.getString(R.string.sacral));
                activity.typeItems.add(activity.getString(R.string.solar));
                activity.typeItems.add(activity.getString(R.string.spleen));
                activity.typeItems.add(activity.getString(R.string.heart));
                activity.typeItems.add(activity.getString(R.string.g_center));
                activity.typeItems.add(activity.getString(R.string.throat));
                activity.typeItems.add(activity.getString(R.string.ajna));
                activity.typeItems.add(activity.getString(R.string.head));
                (activity.channelItems = activity.createColorArray()).add(activity.getString(R.string.root));
                activity.channelItems.add(activity.getString(R.string.sacral));
                activity.channelItems.add(activity.getString(R.string.solar));
                activity.channelItems.add(activity.getString(R.string.spleen));
                activity.channelItems.add(activity.getString(R.string.heart));
                activity.channelItems.add(activity.getString(R.string.g_center));
                activity.channelItems.add(activity.getString(R.string.throat));
                activity.channelItems.add(activity.getString(R.string.ajna));
                activity.channelItems.add(activity.getString(R.string.head));
                (activity.profileItems = activity.createColorArray()).add(activity.getString(R.string.root));
                activity.profileItems.add(activity.getString(R.string.sacral));
                activity.profileItems.add(activity.getString(R.string.solar));
                activity.profileItems.add(activity.getString(R.string.spleen));
                activity.profileItems.add(activity.getString(R.string.heart));
                activity.profileItems.add(activity.getString(R.string.g_center));
                activity.profileItems.add(activity.getString(R.string.throat));
                activity.profileItems.add(activity.getString(R.string.ajna));
                activity.profileItems.add(activity.getString(R.string.head));
                (activity.bodyItems = activity.createColorArray()).add(activity.getString(R.string.authority_lunar));
                activity.bodyItems.add(activity.getString(R.string.authority_emotional));
                activity.bodyItems.add(activity.getString(R.string.sacral));
                activity.bodyItems.add(activity.getString(R.string.spleen));
                activity.bodyItems.add(activity.getString(R.string.authority_ego));
                activity.bodyItems.add(activity.getString(R.string.authority_self_projected));
                activity.bodyItems.add(activity.getString(R.string.environmental));
                // All three lists are created before anything is added. rulerLabels always starts
                // with the fixed "all Groups" entry, and filterOptions starts with the all-types
                // entry followed by five types.
                activity.filterOptions = activity.createColorArray();
                activity.rulerLabels = activity.createColorArray();
                activity.tone1Items = activity.createColorArray();
                activity.rulerLabels.add("all Groups");
                activity.filterOptions.add(activity.getString(R.string.all_types));
                activity.filterOptions.add(activity.getString(R.string.manifestor));
                activity.filterOptions.add(activity.getString(R.string.projector));
                activity.filterOptions.add(activity.getString(R.string.manifesting_generator));
                activity.filterOptions.add(activity.getString(R.string.generator));
                activity.filterOptions.add(activity.getString(R.string.reflector));
                // The set removes duplicates across charts and across fields. Two charts with
                // location "A", or one chart whose time label is also "A", give a single "A"
                // label.
                HashSet<String> groups = new HashSet<String>();

                String location;
                String timeLabel;
                String dateLabel;
                // loadedCharts is the same list as `charts`, so this walks exactly the charts just
                // delivered.
                for(int i = 0; i < activity.loadedCharts.size(); ++i) {
                    location = ((ChartData) activity.loadedCharts.get(i)).getLocation();
                    timeLabel = ((ChartData) activity.loadedCharts.get(i)).getTimeLabel();
                    dateLabel = ((ChartData) activity.loadedCharts.get(i)).getDateLabel();
                    String date = "";
                    // Null fields become empty strings so that `isEmpty` cannot throw. Empty
                    // values are then skipped and never become group labels.
                    if (location == null) {
                        location = "";
                    }

                    if (timeLabel == null) {
                        timeLabel = "";
                    }

                    if (dateLabel != null) {
                        date = dateLabel;
                    }

                    if (!location.isEmpty()) {
                        groups.add(location);
                    }

                    if (!timeLabel.isEmpty()) {
                        groups.add(timeLabel);
                    }

                    if (!date.isEmpty()) {
                        groups.add(date);
                    }
                }

                // HashSet iteration order is not insertion order, so the group labels after "all
                // Groups" do not follow chart order.
                Iterator<String> groupIterator = groups.iterator();

                while(groupIterator.hasNext()) {
                    String group = groupIterator.next();
                    activity.rulerLabels.add(group);
                }

                // Gate numbers are collected and then ordered by Comparator2 with mode 3 before
                // any labels are built.
                ArrayList<Integer> numbers = new ArrayList<Integer>();
                Gate[] gates = activity.gates;

                for (Gate g : gates) {
                    numbers.add(g.index);
                }
                numbers.sort(new Comparator2((byte) 3));

                // For each sorted number, every gate is scanned for a matching index, which costs
                // one full pass per number. If several gates share an index, the last one's name
                // wins.
                for (int i = 0; i < numbers.size(); ++i) {
                    String number = String.valueOf(numbers.get(i));
                    String name = "";

                    Gate[] arr = activity.gates;
                    for (Gate g : arr) {
                        if (g.index == numbers.get(i)) {
                            name = g.name;
                        }
                    }

                    // The label is the number, a space and the name; a gate with index 5 and name
                    // "X" gives "5 X".
                    activity.tone1Items.add((new StringBuilder(number)).append(" ").append(name).toString());
                }

                // The header string takes chartCount as its format argument.
                activity.headerText.setText(activity.getString(R.string.load_header_count, activity.chartCount));
                break;
            }
            case 0: {
                String text = (String) result;
                int selected = LoadChartActivity.selectedIndex;
                LoadChartActivity activity = this.activity;
                // applyPurchase must run first, because the `paid` flag read next reflects its
                // effect.
                activity.viewModel.applyPurchase(text);
                if (activity.viewModel.purchases.paid) {
                    FloatingActionButton fabPrimary = (FloatingActionButton) activity.findViewById(2131363300);
                    FloatingActionButton fabSecondary = (FloatingActionButton) activity.findViewById(2131362165);
                    fabPrimary.setColorFilter(ThemeUtils.textColor(activity));
                    fabSecondary.setColorFilter(ThemeUtils.textColor(activity));
                    // Visibility 0 is View.VISIBLE. This branch only reveals the buttons and never
                    // hides them when the state is unpaid.
                    fabPrimary.setVisibility(0);
                    fabSecondary.setVisibility(0);
                    // The two buttons get different handlers: ClickHandler with mode 2 and a
                    // LoadChartClickListener.
                    fabPrimary.setOnClickListener(new ClickHandler(this.activity, (byte) 2));
                    fabSecondary.setOnClickListener(new LoadChartClickListener(activity));
                }

                // The options menu is rebuilt whether or not the purchase is paid, so menu items
                // follow the new purchase state.
                this.activity.invalidateOptionsMenu();
            }
        }
    }
}
