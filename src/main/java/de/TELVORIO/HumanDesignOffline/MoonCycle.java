/*
 * Runs a screen where the user picks a date, time and time zone, and shows a chart image and a
 * list for that moment. onCreate gets the shared ChartViewModel and takes the starting moment from
 * the intent: a "chart" extra wins over a "julDay" extra, and the current Julian day is used when
 * neither is given. It then sorts every TimeZone ID into one of sixteen groups, stores one adapter
 * per group in ChartHelper.timezoneAdapters, and sets both spinners to match timeZoneId. Picker
 * and spinner listeners are attached before the zone selection is made, and the julDayData
 * observer is registered last. timeZoneId is saved in onSaveInstanceState and read back in
 * onCreate.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;
import java.util.TimeZone;

import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.Gate;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.SynchronizedFormat;
import unnamed.ChartViewModel;
import unnamed.DateChangedListener;
import unnamed.MoonCycleCallback;
import unnamed.NavigationDrawerActivity;
import unnamed.SearchAdapter;
import unnamed.ThemeUtils;
import unnamed.ZoneSelectionListener;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ReflectionFactoryHolder;

/**
 * Shares the chart view model, the group adapters and the static chartAdapter with the listener
 * and callback objects created in onCreate, which are handed this activity.
 */
public class MoonCycle extends NavigationDrawerActivity {
    public static final int CONFIG = 0;
    public ListView listView;
    public ImageView chartImage;
    public ChartViewModel viewModel;
    public int selectedIndex = 99;
    public Gate[] chartData;
    /**
     * Static, and replaced with a new adapter each time onCreate runs, so it always belongs to the
     * most recently created instance.
     */
    public static SearchAdapter chartAdapter;

    public Double julDay;
    public String timeZoneId;
    public Spinner countrySpinner;
    public Spinner zoneSpinner;
    /**
     * Static, and set back to true at the start of every onCreate.
     */
    public static boolean autoSelect = true;
    public ArrayAdapter<String>[] zoneAdapters;
    public DatePicker datePicker;
    public int pendingIndex;
    public TimePicker timePicker;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // ZoomHelper is offered each touch event first, and the normal dispatch runs only when
        // ZoomHelper does not consume it.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this) || super.dispatchTouchEvent(ev);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_selector);
        // Default moment, used when the intent carries neither a "chart" nor a non-zero "julDay"
        // extra.
        this.julDay = AstroUtils.currentJulianDay();

        // obtain the ChartViewModel under its default key
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // getQualifiedName returns null for local and anonymous classes, so no key can be built
        // and creation stops here.
        if (modelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is a fixed prefix plus the qualified class name, so every lookup through this
        // activity's store with the same name gets the same instance.
        viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        this.chartData = viewModel.gates;
        final SynchronizedFormat option = viewModel.option;

        autoSelect = true;
        datePicker = this.findViewById(R.id.datePicker);
        timePicker = findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        // This local shadows the chartData field, which holds the view model's gates.
        ChartData chartData = ThemeUtils.getExtra(getIntent(), "chart", ChartData.class);
        // A value of 0 marks the extra as absent.
        double julDay = getIntent().getDoubleExtra("julDay", 0);
        boolean finish = false;

        if (julDay != 0)
            this.julDay = julDay;

        if (chartData != null) {
            // The chart's longitude field is used as the Julian day and its name as the zone ID.
            // DatePicker months run 0 to 11, so a stored month of 3 is passed as 2.
            this.julDay = chartData.longitude;
            this.timeZoneId = chartData.name;
            finish = true;
            datePicker.updateDate(chartData.year, chartData.month - 1, chartData.day);
            timePicker.setHour(chartData.hour);
            timePicker.setMinute(chartData.minute);
        } else if (julDay != 0) {
            // Calendar.MONTH is already zero-based, so no adjustment is needed here. An
            // unrecognised zone ID makes TimeZone.getTimeZone return GMT.
            this.timeZoneId = getIntent().getStringExtra("timeZone");
            TimeZone timeZone = TimeZone.getTimeZone(this.timeZoneId);
            Calendar cal = AstroUtils.toCalendar(julDay, timeZone);
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            timePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(cal.get(Calendar.MINUTE));
        }
        if (savedInstanceState != null) {
            // After recreation, the saved zone replaces the one taken from the intent.
            if (savedInstanceState.getString("timeZone") != null) timeZoneId = savedInstanceState.getString("timeZone");
        }

        zoneSpinner = findViewById(R.id.daySelectTimezone);
        countrySpinner = findViewById(R.id.yearSelectTimezone);
        // The framework does not restore the spinners' own state; their selection is rebuilt from
        // timeZoneId further down.
        countrySpinner.setSaveEnabled(false);
        zoneSpinner.setSaveEnabled(false);


        int zoneIndex = 0;
        int asiaIndex = 0;
        int europeIndex = 0;
        int africaIndex = 0;
        int americaIndex = 0;
        int australiaIndex = 0;
        int usIndex = 0;
        java.util.ArrayList<String> pacificZonesArrayList = new java.util.ArrayList<>();
        String[] pacificZones = new String[200];
        int pacificIndex = 0;
        int canadaIndex = 0;
        int mexicoIndex = 0;
        int otherIndex = 0;
        int brazilIndex = 0;
        int indianIndex = 0;
        int chileIndex = 0;
        int antarcticaIndex = 0;
        int atlanticIndex = 0;

        String[] allZones = TimeZone.getAvailableIDs();
        String[] USZones = new String[200]; // US
        String[] africaZones = new String[200]; // Africa
        String[] americaZones = new String[200]; // America
        String[] asiaZones = new String[200]; // Asia
        String[] australiaZones = new String[200]; // Australia
        String[] europeZones = new String[200]; // europe
        String[] otherZones = new String[200]; // all other zones
        String[] mexicoZones = new String[200]; // Mexico
        String[] atlanticZones = new String[200];
        String[] antarcticaZones = new String[200];
        String[] indianZones = new String[200];
        String[] chileZones = new String[200];
        String[] brazilZones = new String[200];
        String[] canadaZones = new String[200];
        String[] etcZones = new String[200];

        // The first path segment picks the group and only the last segment is stored.
        // "America/Argentina/Buenos_Aires" stores "Buenos_Aires" under America, and "UTC", which
        // has no slash, goes whole into otherZones. Each group array fills from slot 0 upward, and
        // unused slots stay null.
        for (String s : allZones) {
            String[] list = s.split("/");

            switch (list[0]) {

                case "US" -> {
                    USZones[usIndex] = list[list.length - 1];
                    usIndex++;
                }
                case "Africa" -> {
                    africaZones[africaIndex] = list[list.length - 1];
                    africaIndex++;
                }
                case "America" -> {
                    americaZones[americaIndex] = list[list.length - 1];
                    americaIndex++;
                }
                case "Asia" -> {
                    asiaZones[asiaIndex] = list[list.length - 1];
                    asiaIndex++;
                }
                case "Australia" -> {
                    australiaZones[australiaIndex] = list[list.length - 1];
                    australiaIndex++;
                }
                case "Europe" -> {
                    europeZones[europeIndex] = list[list.length - 1];
                    europeIndex++;
                }
                case "Pacific" -> {
                    pacificZones[pacificIndex] = list[list.length - 1];
                    pacificIndex++;
                    pacificZonesArrayList.add(list[list.length - 1]);
                }
                case "Canada" -> {
                    canadaZones[canadaIndex] = list[list.length - 1];
                    canadaIndex++;
                }
                case "Mexico" -> {
                    mexicoZones[mexicoIndex] = list[list.length - 1];
                    mexicoIndex++;
                }
                case "Etc" -> {
                    etcZones[zoneIndex] = list[list.length - 1];
                    zoneIndex++;
                }
                case "Brazil" -> {
                    brazilZones[brazilIndex] = list[list.length - 1];
                    brazilIndex++;
                }
                case "Indian" -> {
                    indianZones[indianIndex] = list[list.length - 1];
                    indianIndex++;
                }
                case "Chile" -> {
                    chileZones[chileIndex] = list[list.length - 1];
                    chileIndex++;
                }
                case "Antarctica" -> {
                    antarcticaZones[antarcticaIndex] = list[list.length - 1];
                    antarcticaIndex++;
                }
                case "Atlantic" -> {
                    atlanticZones[atlanticIndex] = list[list.length - 1];
                    atlanticIndex++;
                }
                default -> {
                    otherZones[otherIndex] = list[list.length - 1];
                    otherIndex++;
                }
            }
        }

        // The selection loops below use the same index i into ChartHelper.timezoneAdapter, into
        // this array and into the adapter array. This order must therefore match the order of
        // group names in ChartHelper.timezoneAdapter.
        String[][] zonesListHelper = new String[][]{etcZones, africaZones, americaZones, asiaZones, australiaZones,
                europeZones, USZones, pacificZones, mexicoZones, indianZones, chileZones, brazilZones, canadaZones,
                atlanticZones, antarcticaZones, otherZones};

        // number of zone groups
        int end = 16;

        ArrayAdapter<String>[] adapters = new ArrayAdapter[end];
        adapters[0] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[1] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[2] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[3] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[4] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[5] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[6] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[7] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[8] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[9] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[10] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[11] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[12] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[13] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[14] = new ArrayAdapter<>(this, R.layout.spinner_item);
        adapters[15] = new ArrayAdapter<>(this, R.layout.spinner_item);
        // share them through ChartHelper
        ChartHelper.timezoneAdapters = adapters;

        //assign the elements to our zoneAdapters
        for (int i = 0; i < end; i++) {
            // Null slots are skipped. Because each array is filled without gaps from slot 0, array
            // index j equals adapter position j.
            for (int j = 0; j < zonesListHelper[i].length; j++) {
                String next = zonesListHelper[i][j];
                if (next != null) ChartHelper.timezoneAdapters[i].add(next);
            }
        }

        // countrySpinner is pointed at ChartHelper.timezoneAdapter once this call has run.
        ChartHelper.createTimezoneAdapter(this);
        countrySpinner.setAdapter(ChartHelper.timezoneAdapter);
        TimeZone tz = TimeZone.getDefault();
        String id = tz.getID();
        String[] list = id.split("/");

        // Preselects from the device zone. "Europe/Berlin" splits into "Europe" and "Berlin": the
        // Europe group is selected, then "Berlin" is found at array index j, which is also its
        // adapter position.
        for (int i = 0; i < ChartHelper.timezoneAdapter.getCount(); i++) {
            if (list[0].contentEquals((CharSequence) ChartHelper.timezoneAdapter.getItem(i))) {
                countrySpinner.setSelection(i);
                for (int j = 0; j < zonesListHelper[i].length; j++) {

                    if (list[1].equals(zonesListHelper[i][j])) {
                        zoneSpinner.setAdapter(ChartHelper.timezoneAdapters[i]);
                        zoneSpinner.setSelection(j);
                    }
                }
            }
        }
        zoneAdapters = ChartHelper.timezoneAdapters;
        // countrySpinner is re-pointed at the adapter this call returns. The group selection is
        // then set again from timeZoneId below.
        final ArrayAdapter<String> timezoneAdapter = ChartHelper.createTimezoneAdapter(this);
        countrySpinner.setAdapter(timezoneAdapter);
        chartImage = findViewById(R.id.imageChart);

        ZoomHelper.Companion touchHandler = ZoomHelper.Companion;
        // The drawer layout is registered with ZoomHelper, which dispatchTouchEvent then feeds.
        touchHandler.addZoomableView(findViewById(R.id.drawer_layout));

        Toolbar toolbar = this.findViewById(R.id.toolbar);


        listView = this.findViewById(R.id.listView);
        int color = ThemeUtils.primaryColor(this);
        toolbar.setTitleTextColor(color);
        setSupportActionBar(toolbar);

        chartAdapter = new SearchAdapter(this, android.R.layout.simple_list_item_1, (byte) 1);
        // Draws the first chart for julDay. The finish flag is true only when a "chart" extra was
        // given.
        ChartHelper.renderChartBitmap(this, option, this.chartData, this.julDay, this.chartImage, finish);
        listView.setAdapter(chartAdapter);
        datePicker.setOnDateChangedListener(new DateChangedListener(this, (byte) 1));
        timePicker.setOnTimeChangedListener(new DateChangedListener(this, (byte) 1));
        countrySpinner.setOnItemSelectedListener(new ZoneSelectionListener(this, (byte) 0));
        zoneSpinner.setOnItemSelectedListener(new ZoneSelectionListener(this, (byte) 1));

        // Without an extra or saved state, the default calendar's zone ID is used.
        if (timeZoneId == null) {
            Calendar calendar = Calendar.getInstance();
            timeZoneId = calendar.getTimeZone().getID();
        }

        // Three-part IDs match on their last segment, which is what the groups store:
        // "America/Argentina/Buenos_Aires" selects the America group and then "Buenos_Aires".
        // Two-part IDs such as "Europe/Berlin" match on the second segment.
        String[] zoneList = timeZoneId.split("/");
        if (zoneList.length > 1) {

            for (int i = 0; i < ChartHelper.timezoneAdapter.getCount(); i++) {

                if (zoneList[0].contentEquals((CharSequence) ChartHelper.timezoneAdapter.getItem(i).toString())) {
                    // The zone spinner gets the group's adapter as soon as the group name matches,
                    // even if no entry in it matches.
                    zoneSpinner.setAdapter(ChartHelper.timezoneAdapters[i]);

                    if (zoneList.length == 3 && zoneList[2] != null) {

                        for (int j = 0; j < ChartHelper.timezoneAdapters[i].getCount(); j++) {

                            if (zoneList[2].contentEquals((CharSequence) ChartHelper.timezoneAdapters[i].getItem(j).toString())) {
                                countrySpinner.setSelection(i);
                                zoneSpinner.setSelection(j);
                                break;
                            }
                        }
                    } else {

                        for (int j = 0; j < ChartHelper.timezoneAdapters[i].getCount(); j++) {

                            if (zoneList[1].contentEquals((CharSequence) ChartHelper.timezoneAdapters[i].getItem(j).toString())) {
                                countrySpinner.setSelection(i);
                                zoneSpinner.setSelection(j);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // An ID without a slash is searched only in adapter 0, the Etc group, and
            // countrySpinner is set to position 0 when an entry there matches.
            zoneSpinner.setAdapter(ChartHelper.timezoneAdapters[0]);
            for (int i = 0; i < ChartHelper.timezoneAdapters[0].getCount(); i++) {
                if (zoneList[0].contentEquals(ChartHelper.timezoneAdapters[0].getItem(i).toString())) {
                    countrySpinner.setSelection(0);
                    zoneSpinner.setSelection(i);
                }
            }
        }

        // Registered after all views, adapters and spinner selections are set up, so the callback
        // works against initialised views.
        LiveData liveData = viewModel.julDayData;
        if (liveData != null) {
            liveData.observe(this, new MoonCycleCallback(this, option, finish));
        }
    }

    /////////////////////////////////////
    //// Menu
    /////////////////////////////////////
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shared, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Reads the stored purchase, defaulting to an empty string here, and applies it to the
        // view model before normal menu handling.
        SharedPreferences sharedPrefs = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String purchase = sharedPrefs.getString("purchase", "");
        viewModel.applyPurchase(purchase);

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /////////////////////////////////////
    //// Activity Lifecycle
    /////////////////////////////////////
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Because the spinners' own state saving is turned off, this string is what brings the
        // chosen zone back after recreation.
        outState.putString("timeZone", timeZoneId);
    }
}
