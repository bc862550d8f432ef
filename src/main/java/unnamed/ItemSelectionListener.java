/*
 * One spinner selection listener shared by five chart screens. The mode byte chooses which
 * screen's reaction runs and how the payload is cast. Mode 0 swaps the comparison chart list, 1
 * swaps a list view's adapter by the chosen heading, 2 saves a notification interval and may
 * reschedule an alarm, 3 shows a planet image and label, and any other mode passes a chart
 * longitude to the variables screen. Target and payload are fixed at construction and cast again
 * on every selection.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.InformationViewActivity;
import de.TELVORIO.HumanDesignOffline.NotificationActivity;
import de.TELVORIO.HumanDesignOffline.PlanetsActivity;
import de.TELVORIO.HumanDesignOffline.R;
import de.TELVORIO.HumanDesignOffline.VariablesActivity;

import java.util.List;
import java.util.Objects;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 is CompareCharts, 1 InformationViewActivity, 2 NotificationActivity, 3 PlanetsActivity,
     * and any other value VariablesActivity.
     */
    public final byte mode;
    public final NavigationDrawerActivity target;
    /**
     * Its type must fit the mode: an ArrayAdapter for 0 and 3, a ListView for 1, SharedPreferences
     * for 2, and a List of ChartData otherwise.
     */
    public final Object payload;

    /**
     * Nothing is checked here. A target or payload of the wrong type fails with ClassCastException
     * only when an item is selected.
     */
    public ItemSelectionListener(NavigationDrawerActivity navigationDrawerActivity, Object obj, byte b) {
        this.mode = b;
        this.target = navigationDrawerActivity;
        this.payload = obj;
    }

    private final void onNothingSelectedCompare(AdapterView adapterView) {
    }

    private final void onNothingSelectedInformation(AdapterView adapterView) {
    }

    private final void onNothingSelectedNotification(AdapterView adapterView) {
    }

    private final void onNothingSelectedPlanets(AdapterView adapterView) {
    }

    private final void onNothingSelectedVariables(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        byte b = this.mode;
        Object obj = this.payload;
        NavigationDrawerActivity navigationDrawerActivity = this.target;
        switch (b) {
            // Mode 0, CompareCharts. Selecting the entry equal to string 2131951786 resets
            // otherCharts to the full chartList. Any other name is looked up, and its position is
            // stored before chartData.observe is called. The spinners refresh in both cases.
            case 0:
                String str = (String) ((ArrayAdapter) obj).getItem(i);
                CompareCharts compareCharts = (CompareCharts) navigationDrawerActivity;
                // Objects.equals keeps a null item from throwing; a null item simply takes the
                // lookup branch.
                if (!Objects.equals(str, compareCharts.getString(R.string.pick_group))) {
                    LiveData chartData = compareCharts.model.chartsForGroup(str);
                    compareCharts.group2Position = i;
                    chartData.observe(compareCharts, new ResultDispatcher2(this, (byte) 3));
                } else {
                    compareCharts.otherCharts = compareCharts.chartList;
                }
                compareCharts.populateSpinners(false);
                return;
            // Mode 1 compares the chosen heading text with eight labels in turn. The checks are
            // separate ifs, so all of them run: if two labels are equal the later adapter wins,
            // and text matching none leaves the current adapter. Example: choosing the entry equal
            // to R.string.date puts planetItems on the list.
            case 1:
                ListView listView = (ListView) obj;
                InformationViewActivity informationViewActivity = (InformationViewActivity) navigationDrawerActivity;
                // The text comes from the activity's own spinnerAdapter, not from the payload,
                // which is the list being refilled. toString accepts any CharSequence item.
                String obj2 = ((CharSequence) informationViewActivity.spinnerAdapter.getItem(i)).toString();
                if (obj2.equals(informationViewActivity.getString(R.string.types))) {
                    // Setting a new adapter replaces the list's rows at once and leaves the old
                    // adapter's contents untouched.
                    listView.setAdapter(informationViewActivity.statusLabels);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.profiles))) {
                    listView.setAdapter(informationViewActivity.gateCodes);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.definitions))) {
                    listView.setAdapter(informationViewActivity.quarterLabels);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.date))) {
                    listView.setAdapter(informationViewActivity.planetItems);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.centres))) {
                    listView.setAdapter(informationViewActivity.channelItems);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.planet))) {
                    listView.setAdapter(informationViewActivity.planetNames);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.channel))) {
                    listView.setAdapter(informationViewActivity.gateItems);
                }
                if (obj2.equals(informationViewActivity.getString(R.string.status))) {
                    listView.setAdapter(informationViewActivity.bodyLabels);
                    break;
                }
                break;
            // Mode 2 turns the raw position into a reminder interval, stores it, and reschedules
            // the alarm if any of three check boxes is ticked.
            case 2:
                SharedPreferences sharedPreferences = (SharedPreferences) obj;
                NotificationActivity notificationActivity = (NotificationActivity) navigationDrawerActivity;
                int i2 = NotificationActivity.DEFAULT_CODE;
                // Spinner position to interval in minutes
                notificationActivity.defaultInterval = (short) (i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? 15 : 1440 : 720 : 360 : 180 : 60 : 30);
                // Both the position and the minutes are kept, under separate keys. apply() writes
                // in the background and reports no failure.
                sharedPreferences.edit().putInt("intervalIndex", i).apply();
                sharedPreferences.edit().putInt("notificationInterval", notificationActivity.defaultInterval).apply();
                // With all three boxes unticked no alarm call is made here, and only the stored
                // values change.
                if (notificationActivity.gateCheckBoxAlt.isChecked() || notificationActivity.lineCheckBox.isChecked() || notificationActivity.gateCheckBox.isChecked()) {
                    notificationActivity.setTransitAlarm(notificationActivity.defaultInterval, true);
                    break;
                }
                break;
            // Mode 3 uses a two-step switch that maps the item to a code, then maps the code to an
            // image and a label.
            case 3:
                PlanetsActivity planetsActivity = (PlanetsActivity) navigationDrawerActivity;
                String str2 = (String) ((ArrayAdapter) obj).getItem(i);
                int i3 = PlanetsActivity.DEFAULT_INDEX;
                // A null item throws NullPointerException here.
                str2.getClass();
                // 65535 matches no case below, so a name outside the thirteen listed falls to
                // default and leaves image and label as they were.
                char c = 65535;
                // Matching uses these fixed English spellings, not string resources, so adapter
                // items must match exactly, case included. Example: "North Node" gives code 2,
                // then the north_node image and the planetnorthnode label.
                switch (str2) {
                    case "Earth":
                        c = 0;
                        break;
                    case "Venus":
                        c = 1;
                        break;
                    case "North Node":
                        c = 2;
                        break;
                    case "Moon":
                        c = 3;
                        break;
                    case "Jupiter":
                        c = 4;
                        break;
                    case "South Node":
                        c = 5;
                        break;
                    case "Mercury":
                        c = 6;
                        break;
                    case "Mars":
                        c = 7;
                        break;
                    case "Neptune":
                        c = '\b';
                        break;
                    case "Sun":
                        c = '\t';
                        break;
                    case "Saturn":
                        c = '\n';
                        break;
                    case "Uranus":
                        c = 11;
                        break;
                    case "Pluto":
                        c = '\f';
                        break;
                }
                switch (c) {
                    case 0:
                        planetsActivity.planetImage.setImageResource(R.drawable.earth_ic);
                        planetsActivity.planetLabel.setText(R.string.planetearth);
                        return;
                    case 1:
                        planetsActivity.planetImage.setImageResource(R.drawable.venus_planet_ic);
                        planetsActivity.planetLabel.setText(R.string.planetvenus);
                        return;
                    case 2:
                        planetsActivity.planetImage.setImageResource(R.drawable.north_node);
                        planetsActivity.planetLabel.setText(R.string.planetnorthnode);
                        return;
                    case 3:
                        planetsActivity.planetImage.setImageResource(R.drawable.lunar);
                        planetsActivity.planetLabel.setText(R.string.planetmoon);
                        return;
                    case 4:
                        planetsActivity.planetImage.setImageResource(R.drawable.jupiter_planet_ic);
                        planetsActivity.planetLabel.setText(R.string.planetjupiter);
                        return;
                    case 5:
                        planetsActivity.planetImage.setImageResource(R.drawable.south_node);
                        planetsActivity.planetLabel.setText(R.string.planetsouthnode);
                        return;
                    case 6:
                        planetsActivity.planetImage.setImageResource(R.drawable.mercury_ic);
                        planetsActivity.planetLabel.setText(R.string.planetmercury);
                        return;
                    case 7:
                        planetsActivity.planetImage.setImageResource(R.drawable.mars_planet_ic);
                        planetsActivity.planetLabel.setText(R.string.planetmars);
                        return;
                    case '\b':
                        planetsActivity.planetImage.setImageResource(R.drawable.neptune_ic);
                        planetsActivity.planetLabel.setText(R.string.planetneptune);
                        return;
                    case '\t':
                        planetsActivity.planetImage.setImageResource(R.drawable.sun_planet_ic);
                        planetsActivity.planetLabel.setText(R.string.planetsun);
                        return;
                    case '\n':
                        planetsActivity.planetImage.setImageResource(R.drawable.saturn_ic);
                        planetsActivity.planetLabel.setText(R.string.planetsaturn);
                        return;
                    case 11:
                        planetsActivity.planetImage.setImageResource(R.drawable.uranus_ic);
                        planetsActivity.planetLabel.setText(R.string.planeturanus);
                        return;
                    case '\f':
                        planetsActivity.planetImage.setImageResource(R.drawable.pluto_ic);
                        planetsActivity.planetLabel.setText(R.string.planetpluto);
                        return;
                    default:
                        return;
                }
            // Mode 4 and any unlisted mode land here. Position 0 has no chart behind it and is
            // ignored, and position i reads list element i-1. Example: position 3 passes the
            // longitude of element 2 to showChart.
            default:
                if (i != 0) {
                    VariablesActivity variablesActivity = (VariablesActivity) navigationDrawerActivity;
                    // The payload list must hold at least i elements, or get throws
                    // IndexOutOfBoundsException.
                    double d = ((ChartData) ((List) obj).get(i - 1)).longitude;
                    int i4 = VariablesActivity.DEFAULT_VALUE;
                    variablesActivity.showChart(d);
                    break;
                }
                break;
        }
    }

    /**
     * No mode reacts to an empty selection, so the last shown state stays.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        byte b = this.mode;
    }
}
