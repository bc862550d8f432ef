package unnamed;

import android.graphics.drawable.ColorDrawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.TELVORIO.HumanDesignOffline.LoadChartActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Callback with two modes. kind 0 takes a String result and loads it into the view model. Any
 * other kind takes the chart list and rebuilds every selector list.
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
        switch (kind) {
            default: {
                List<ChartData> charts = (List<ChartData>) result;
                int selected = LoadChartActivity.selectedIndex;
                LoadChartActivity activity = this.activity;
                // The same list object becomes both chartNames and loadedCharts, and chartCount is
                // taken from its size.
                activity.chartNames = charts;
                activity.chartAdapter.setItems(charts);
                activity.chartList.getAdapter().notifyDataSetChanged();
                activity.loadedCharts = charts;
                activity.chartCount = charts.size();
                (activity.optionItems = activity.createColorArray()).add(activity.getString(2131952175));
                activity.optionItems.add(activity.getString(2131952169));
                activity.optionItems.add(activity.getString(2131952168));
                activity.optionItems.add(activity.getString(2131952161));
                activity.optionItems.add(activity.getString(2131952173));
                activity.optionItems.add(activity.getString(2131952160));
                activity.optionItems.add(activity.getString(2131952163));
                activity.optionItems.add(activity.getString(2131952176));
                activity.optionItems.add(activity.getString(2131952162));
                activity.optionItems.add(activity.getString(2131952164));
                activity.optionItems.add(activity.getString(2131952177));
                activity.optionItems.add(activity.getString(2131952165));
                activity.optionItems.add(activity.getString(2131952171));
                activity.optionItems.add(activity.getString(2131952167));
                activity.optionItems.add(activity.getString(2131952172));
                activity.optionItems.add(activity.getString(2131952174));
                activity.optionItems.add(activity.getString(2131952166));
                activity.optionItems.add(activity.getString(2131952170));
                // the rows' text colour (createColorArray) is picked for the primary colour
                int popupColor = ThemeUtils.primaryColor(activity);
                // Only firstSpinner gets an adapter here. Both spinners share the popup colour,
                // and their listeners differ only by kind 0 and 1.
                activity.firstSpinner.setAdapter(activity.optionItems);
                activity.firstSpinner.setPopupBackgroundDrawable(new ColorDrawable(popupColor));
                activity.secondSpinner.setPopupBackgroundDrawable(new ColorDrawable(popupColor));
                activity.firstSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this.activity, (byte) 0));
                activity.secondSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this.activity, (byte) 1));
                (activity.planetItems = activity.createColorArray()).add(activity.getString(2131955137));
                activity.planetItems.add(activity.getString(2131954771));
                activity.planetItems.add(activity.getString(2131954789));
                activity.planetItems.add(activity.getString(2131955513));
                activity.planetItems.add(activity.getString(2131954820));
                activity.planetItems.add(activity.getString(2131954712));
                (activity.variableItems = activity.createColorArray()).add(activity.getString(2131951896));
                activity.variableItems.add(activity.getString(2131954423));
                activity.variableItems.add(activity.getString(2131954329));
                activity.variableItems.add(activity.getString(2131954480));
                activity.variableItems.add(activity.getString(2131955496));
                activity.variableItems.add(activity.getString(2131955060));
                (activity.ringItems = activity.createColorArray()).add(activity.getString(2131952153));
                activity.ringItems.add(activity.getString(2131953862));
                activity.ringItems.add(activity.getString(2131952059));
                activity.ringItems.add(activity.getString(2131954580));
                activity.ringItems.add(activity.getString(2131953218));
                activity.ringItems.add(activity.getString(2131953903));
                (activity.motivationItems = activity.createColorArray()).add(activity.getString(2131951806));
                activity.motivationItems.add(activity.getString(2131955148));
                activity.motivationItems.add(activity.getString(2131955439));
                activity.motivationItems.add(activity.getString(2131955461));
                activity.motivationItems.add(activity.getString(2131955100));
                activity.motivationItems.add(activity.getString(2131954352));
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
                (activity.centerItems = activity.createColorArray()).add(activity.getString(2131954601));
                activity.centerItems.add(activity.getString(2131955080));
                activity.centerItems.add(activity.getString(2131955119));
                activity.centerItems.add(activity.getString(2131955476));
                activity.centerItems.add(activity.getString(2131954918));
                (activity.typeItems = activity.createColorArray()).add(activity.getString(2131954987));
                activity.typeItems.add(activity.getString(2131954995));
                activity.typeItems.add(activity.getString(2131955084));
                activity.typeItems.add(activity.getString(2131955109));
                activity.typeItems.add(activity.getString(2131953266));
                activity.typeItems.add(activity.getString(2131953202));
                activity.typeItems.add(activity.getString(2131955446));
                activity.typeItems.add(activity.getString(2131951777));
                activity.typeItems.add(activity.getString(2131953260));
                (activity.channelItems = activity.createColorArray()).add(activity.getString(2131954987));
                activity.channelItems.add(activity.getString(2131954995));
                activity.channelItems.add(activity.getString(2131955084));
                activity.channelItems.add(activity.getString(2131955109));
                activity.channelItems.add(activity.getString(2131953266));
                activity.channelItems.add(activity.getString(2131953202));
                activity.channelItems.add(activity.getString(2131955446));
                activity.channelItems.add(activity.getString(2131951777));
                activity.channelItems.add(activity.getString(2131953260));
                (activity.profileItems = activity.createColorArray()).add(activity.getString(2131954987));
                activity.profileItems.add(activity.getString(2131954995));
                activity.profileItems.add(activity.getString(2131955084));
                activity.profileItems.add(activity.getString(2131955109));
                activity.profileItems.add(activity.getString(2131953266));
                activity.profileItems.add(activity.getString(2131953202));
                activity.profileItems.add(activity.getString(2131955446));
                activity.profileItems.add(activity.getString(2131951777));
                activity.profileItems.add(activity.getString(2131953260));
                (activity.bodyItems = activity.createColorArray()).add(activity.getString(2131954367));
                activity.bodyItems.add(activity.getString(2131952108));
                activity.bodyItems.add(activity.getString(2131954995));
                activity.bodyItems.add(activity.getString(2131955109));
                activity.bodyItems.add(activity.getString(2131952095));
                activity.bodyItems.add(activity.getString(2131954887));
                activity.bodyItems.add(activity.getString(2131952121));
                activity.filterOptions = activity.createColorArray();
                activity.rulerLabels = activity.createColorArray();
                activity.tone1Items = activity.createColorArray();
                // "all Groups" always sits at position 0, ahead of the collected groups.
                activity.rulerLabels.add("all Groups");
                activity.filterOptions.add(activity.getString(2131951788));
                activity.filterOptions.add(activity.getString(2131954404));
                activity.filterOptions.add(activity.getString(2131954889));
                activity.filterOptions.add(activity.getString(2131954398));
                activity.filterOptions.add(activity.getString(2131953183));
                activity.filterOptions.add(activity.getString(2131954935));
                // The set removes duplicates across location, time and date. A value used as both
                // a location and a date appears once. HashSet iteration order is unspecified, so
                // the order of the labels after "all Groups" is not fixed.
                HashSet<String> groups = new HashSet<String>();

                String location;
                String timeLabel;
                String dateLabel;
                for(int i = 0; i < activity.loadedCharts.size(); ++i) {
                    location = ((ChartData) activity.loadedCharts.get(i)).getLocation();
                    timeLabel = ((ChartData) activity.loadedCharts.get(i)).getTimeLabel();
                    dateLabel = ((ChartData) activity.loadedCharts.get(i)).getDateLabel();
                    // Null fields count as empty, and empty values are skipped, so only non-empty
                    // strings become groups.
                    String date = "";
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

                Iterator<String> groupIterator = groups.iterator();

                while(groupIterator.hasNext()) {
                    String group = groupIterator.next();
                    activity.rulerLabels.add(group);
                }

                // Duplicate gate numbers stay in this list and produce duplicate rows.
                ArrayList<Integer> numbers = new ArrayList<Integer>();
                Gate[] gates = activity.gates;

                for (Gate g : gates) {
                    numbers.add(g.index);
                }
                numbers.sort(new Comparator2((byte) 3));

                for (int i = 0; i < numbers.size(); ++i) {
                    String number = String.valueOf(numbers.get(i));
                    String name = "";

                    Gate[] arr = activity.gates;
                    // Scans every gate for each number, so the last gate with a matching number
                    // supplies the name. If nothing matches, the name stays empty.
                    for (Gate g : arr) {
                        if (g.index == numbers.get(i)) {
                            name = g.name;
                        }
                    }

                    // Label is the number, a space, then the name. Example: gate 7 named "A" gives
                    // "7 A".
                    activity.tone1Items.add((new StringBuilder(number)).append(" ").append(name).toString());
                }

                // Header text is formatted with the number of loaded charts.
                activity.headerText.setText(activity.getString(2131954618, activity.chartCount));
                break;
            }
            case 0: {
                String text = (String) result;
                int selected = LoadChartActivity.selectedIndex;
                LoadChartActivity activity = this.activity;
                activity.viewModel.applyPurchase(text);
                // Buttons are configured and shown only when the loaded state is enabled.
                // Otherwise they keep their previous visibility and listeners.
                if (activity.viewModel.purchases.paid) {
                    FloatingActionButton fabPrimary = (FloatingActionButton) activity.findViewById(2131363300);
                    FloatingActionButton fabSecondary = (FloatingActionButton) activity.findViewById(2131362165);
                    fabPrimary.setColorFilter(ThemeUtils.textColor(activity));
                    fabSecondary.setColorFilter(ThemeUtils.textColor(activity));
                    // 0 is View.VISIBLE.
                    fabPrimary.setVisibility(0);
                    fabSecondary.setVisibility(0);
                    fabPrimary.setOnClickListener(new ClickHandler(this.activity, (byte) 2));
                    fabSecondary.setOnClickListener(new LoadChartClickListener(activity));
                }

                // Runs whether or not the state is enabled, so the options menu is rebuilt after
                // every load.
                this.activity.invalidateOptionsMenu();
            }
        }
    }
}
