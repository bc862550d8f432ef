/*
 * Builds a browsable reference list. onCreate loads the gates, channels and centers from the
 * shared ChartViewModel, fills the ThemedArrayAdapter fields with display strings, then sets up a
 * spinner with eight category entries. The spinner's ItemSelectionListener and the list's
 * InformationListClickListener both receive this activity and the ListView, so the public fields
 * here are the state they can reach. onResume rebuilds sortedPairs from pairArray and reapplies
 * the theme background.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ChakraCenter;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.Channel;
import unnamed.Comparator2;
import unnamed.FieldIntExtractor;
import unnamed.Gate;
import unnamed.InformationListClickListener;
import unnamed.ItemSelectionListener;
import kotlin.reflect.KClass;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;
import unnamed.ActivityUtils;
import unnamed.ThemeUtils;
import unnamed.ThemedArrayAdapter;
import unnamed.ViewModelProvider;

public class InformationViewActivity extends NavigationDrawerActivity {

    public ChartViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the same array object as viewModel.gates, so sorting it in onCreate also reorders the
     * view model's array.
     */
    public Gate[] planetArray;
    public ChakraCenter[] channelArray;
    public Channel[] pairArray;
    /**
     * Fixed-size list view of pairArray from Arrays.asList; sorting it reorders pairArray itself,
     * and add or remove would throw UnsupportedOperationException.
     */
    public List sortedPairs;
    public ThemedArrayAdapter planetItems;
    public ThemedArrayAdapter channelItems;
    public ThemedArrayAdapter spinnerAdapter;
    public ThemedArrayAdapter statusLabels;
    public ThemedArrayAdapter gateItems;
    public ThemedArrayAdapter bodyLabels;
    public ThemedArrayAdapter quarterLabels;
    public ThemedArrayAdapter planetNames;
    public ThemedArrayAdapter gateCodes;

    /**
     * Each call makes a fresh adapter with the current theme background and text colors and mode
     * byte 0; the spinner adapter uses byte 1 instead.
     */
    public final ThemedArrayAdapter createAdapter() {
        return new ThemedArrayAdapter(this, ThemeUtils.backgroundColor(this), ThemeUtils.textColor(this), (byte) 0);
    }

    @Override
    public final int getContainerId() {
        // The same toolbar id that onCreate looks up in this layout.
        return R.id.toolbarInformationView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.information_view);
        Toolbar toolbar = this.findViewById(R.id.toolbarInformationView);
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);
        Spinner viewSpinner = this.findViewById(R.id.viewSpinner);
        ListView viewList = this.findViewById(R.id.viewList);
        ViewModelProvider vmProvider = new ViewModelProvider(this.getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String key = modelClass.getQualifiedName();
        if (key == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = (ChartViewModel) vmProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
        SharedPreferences settings = this.getSharedPreferences("settings", MODE_PRIVATE);
        // Applies the stored purchase string, or an empty string when none is saved, before the
        // arrays are read from the view model.
        viewModel.applyPurchase(settings.getString("purchase", ""));
        int planetsCount = viewModel.purchases.maxItems;
        planetArray = viewModel.gates;
        pairArray = viewModel.channels;
        channelArray = viewModel.centers;
        statusLabels = this.createAdapter();
        gateCodes = this.createAdapter();
        quarterLabels = this.createAdapter();
        planetItems = this.createAdapter();
        channelItems = this.createAdapter();
        planetNames = this.createAdapter();
        gateItems = this.createAdapter();
        bodyLabels = this.createAdapter();
        // Five status labels, added in the order shown.
        statusLabels.add(this.getString(R.string.open_status));
        statusLabels.add(this.getString(R.string.only_penta));
        statusLabels.add(this.getString(R.string.bridge_status));
        statusLabels.add(this.getString(R.string.unavailable));
        statusLabels.add(this.getString(R.string.missing_status));
        // Sorts in place by the int field FieldIntExtractor picks, and the list entries below
        // follow that order.
        Arrays.sort(planetArray, Comparator.comparingInt(new FieldIntExtractor((byte) 1)));
        for (int i = 0; i < planetArray.length; i++) {
            // Entries read as "index (name)"; a gate with index 5 gives "5 (" followed by its name
            // and ")".
            planetItems.add(planetArray[i].index + " (" + planetArray[i].name + ")");
        }
        // Twelve profile codes; unlike the switch in InformationProfile, 4/6 comes before 4/1
        // here.
        gateCodes.add("1/3");
        gateCodes.add("1/4");
        gateCodes.add("2/4");
        gateCodes.add("2/5");
        gateCodes.add("3/5");
        gateCodes.add("3/6");
        gateCodes.add("4/6");
        gateCodes.add("4/1");
        gateCodes.add("5/1");
        gateCodes.add("5/2");
        gateCodes.add("6/2");
        gateCodes.add("6/3");
        quarterLabels.add(this.getString(R.string.my));
        quarterLabels.add(this.getString(R.string.now));
        quarterLabels.add(this.getString(R.string.uncle));
        quarterLabels.add(this.getString(R.string.before));
        quarterLabels.add(this.getString(R.string.karma));
        // The outer loop adds one channelItems entry per element of channelArray, taken from
        // viewModel.centers; once j passes the end it fills the remaining adapters and leaves
        // through the return in the inner loop.
        int j = 0;
        while (true) {
            if (j >= channelArray.length) {
                // Thirteen sign labels, including a second libra entry.
                planetNames.add(this.getString(R.string.aries));
                planetNames.add(this.getString(R.string.taurus));
                planetNames.add(this.getString(R.string.gemini));
                planetNames.add(this.getString(R.string.cancer));
                planetNames.add(this.getString(R.string.leo));
                planetNames.add(this.getString(R.string.virgo));
                planetNames.add(this.getString(R.string.libra));
                planetNames.add(this.getString(R.string.libra2));
                planetNames.add(this.getString(R.string.scorpio));
                planetNames.add(this.getString(R.string.sagittarius));
                planetNames.add(this.getString(R.string.capricornus));
                planetNames.add(this.getString(R.string.aquarius));
                planetNames.add(this.getString(R.string.pisces));
                // Seven body labels, added in the order shown.
                bodyLabels.add(this.getString(R.string.head));
                bodyLabels.add(this.getString(R.string.the_g));
                bodyLabels.add(this.getString(R.string.accept));
                bodyLabels.add(this.getString(R.string.solar));
                bodyLabels.add(this.getString(R.string.umbilical));
                bodyLabels.add(this.getString(R.string.sacral));
                bodyLabels.add(this.getString(R.string.spleenic));
                // Sorting through this list also reorders pairArray, and with it
                // viewModel.channels.
                sortedPairs = Arrays.asList(pairArray);
                sortedPairs.sort(new Comparator2((byte) 0));
                // The inner loop adds one line per sorted channel, then builds the spinner and
                // returns; that return is the only exit from both loops.
                int i2 = 0;
                while (true) {
                    if (i2 >= sortedPairs.size()) {
                        // Mode byte 1 here, not the 0 that createAdapter uses; it holds the eight
                        // category names.
                        ThemedArrayAdapter spinnerAdapter1 = new ThemedArrayAdapter(this, ThemeUtils.backgroundColor(this), ThemeUtils.textColor(this), (byte) 1);
                        spinnerAdapter1.add(this.getString(R.string.planet));
                        spinnerAdapter1.add(this.getString(R.string.channel));
                        spinnerAdapter1.add(this.getString(R.string.date));
                        spinnerAdapter1.add(this.getString(R.string.definitions));
                        spinnerAdapter1.add(this.getString(R.string.centres));
                        spinnerAdapter1.add(this.getString(R.string.status));
                        spinnerAdapter1.add(this.getString(R.string.types));
                        spinnerAdapter1.add(this.getString(R.string.profiles));
                        spinnerAdapter = spinnerAdapter1;
                        viewSpinner.setAdapter(spinnerAdapter);
                        // Listeners are attached last, after every adapter has been filled.
                        viewSpinner.setOnItemSelectedListener(new ItemSelectionListener(this, viewList, (byte) 1));
                        viewList.setOnItemClickListener(new InformationListClickListener(this, viewList, (byte) 1));
                        return;
                    }
                    String channelName = AppUtils.channelName(this, ((Channel) this.sortedPairs.get(i2)).name);
                    // Example: a channel whose name resolves to N, with gates 10 and 20, gives "N
                    // (10 - 20)".
                    String result = ActivityUtils.concatParts(new StringBuilder().append(channelName).append(" (")
                            .append(((Channel) this.sortedPairs.get(i2)).gateOne.index).append(" - "),
                            ((Channel) this.sortedPairs.get(i2)).gateTwo.index, ")");
                    this.gateItems.add(result);
                    ++i2;
                }
            }
            channelItems.add(AppUtils.channelName(this, channelArray[j].name));
            ++j;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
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
        // Re-sorts the channels on each resume; because sortedPairs writes through to pairArray,
        // both keep the same order.
        sortedPairs = Arrays.asList(pairArray);
        sortedPairs.sort(new Comparator2((byte) 0));
        // Reapplying the background on resume picks up a theme color changed while the activity
        // was paused.
        findViewById(R.id.mainLayout).setBackgroundColor(ThemeUtils.backgroundColor(this));
    }
}
