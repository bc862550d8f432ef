/*
 * Shows a transit screen: at creation it resolves a chart name and Julian day from the launching
 * intent and settings, computes bodies for that day, renders three wheel images and fills a list
 * of date, location, channels and gates from the chart data. The date and time pickers are the
 * screen's editable state. Menu items either move them to now or run showTransit, which searches
 * forward from the opening moment for when a chosen body reaches the longitude it had at
 * baseJulDay, then writes that moment into the pickers. An optional zone search swaps the pickers
 * for a text field and keeps the chosen place and zone in placeName and timeZone, which survive
 * recreation through the saved state.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.ActivityCallback;
import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.Planet;
import unnamed.Gate;
import unnamed.ChartData2;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.SynchronizedFormat;
import unnamed.ResultDispatcher;
import unnamed.ChartViewModel;
import unnamed.ClickHandler2;
import unnamed.ColorUtils;
import unnamed.ComponentHelper;
import unnamed.JulianDate;
import unnamed.ItemClickListener;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ChartUtils;
import unnamed.LayoutUtils;
import unnamed.MenuListAdapter;
import unnamed.NavigationDrawerActivity;
import unnamed.MultiTargetDispatcher;
import unnamed.ModeRunnable;
import unnamed.ReflectionFactoryHolder;
import unnamed.SearchAdapter;
import unnamed.ThemeUtils;
import unnamed.TimeChangeListener;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.TransitDateChangedListener;
import unnamed.UiRunnable;

public class TransitActivity extends NavigationDrawerActivity {

    public List itemList;
    /**
     * baseJulDay is the reference time every menu search passes to showTransit; julDay is the time
     * rendered at creation, and both hold the same value once onCreate has run.
     */
    public double baseJulDay;
    public double julDay;
    /**
     * Julian day of the moment onCreate ran; showTransit starts every search here rather than at
     * the current clock, so a screen left open keeps searching from its opening time.
     */
    public Double nowJulDay;
    /**
     * Zone used to format the list header, to read the pickers and to convert search results; it
     * starts as the device default and is replaced when a saved zone is restored.
     */
    public TimeZone timeZone;
    public ChartViewModel viewModel;
    public SynchronizedFormat ephemeris;
    public Gate[] aspects;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public ListView listView;
    public ImageView headerIcon, centerIcon, footerIcon;

    public EditText zoneEditText;
    public TextView zoneLabel;
    public ComponentHelper placeSearch;
    public String chartName;
    public String placeName;
    public ActivityCallback backCallback;
    public FloatingActionButton fab;
    public Spinner spinner;
    public Toolbar toolbar4;
    public int selectedIndex = -1;
    public int pendingIndex = 0;
    public DateTimeDrum dateTimeDrum;
    /**
     * Holds 99, outside any hour of day, until the Now menu item stores the current hour.
     */
    public int hourOfDay = 99;
    public static final int ZERO_CODE = 0;

    @Override
    public final int getContainerId() {
        return R.id.pageTransitToolbar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When access level 3 is refused, onCreate returns before any layout is set, so every view
        // and model field stays null.
        if (!requireAccess(3)) return;
        setContentView(R.layout.pagetransit_layout);

        toolbar4 = findViewById(R.id.pageTransitToolbar);
        toolbar4.setTitleTextColor(ThemeUtils.textColor(this));
        setSupportActionBar(toolbar4);
        ProgressBar progressBar = findViewById(R.id.progress_bar);

        final Intent myIntent = getIntent();
        ViewModelProvider viewModelProvider = new ViewModelProvider(
                getViewModelStore(),
                AppUtils.getFactory(this),
                AppUtils.getCreationExtras(this));
        // The lookup key is the prefix followed by the qualified class name; a local or anonymous
        // class has no qualified name and is rejected before the model is fetched.
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (ChartViewModel) viewModelProvider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Passes the stored purchase string, or an empty string when none was ever saved.
        viewModel.applyPurchase(
                getSharedPreferences("settings", 0).getString("purchase", ""));

        // The chart observer is registered only when the model exposes a charts source.
        if (viewModel.charts != null)
            viewModel.charts.observe(this, new ResultDispatcher(this, myIntent, (byte) 6));

        final SharedPreferences settings = getSharedPreferences("settings", 0);
        aspects = viewModel.gates;
        // A missing JulDay extra leaves both values at 0.0. Both are replaced by now further
        // down.
        julDay = baseJulDay = myIntent.getDoubleExtra("JulDay", 0.0);
        // Resolution order: intent Name, else the saved mainChart. An intent Name of "" or a
        // missing Name with mainChart "" both end as "Unsaved Chart"; any other value is kept as
        // is.
        chartName = myIntent.getStringExtra("Name");
        String defaultName = settings.getString("mainChart", "");
        if (chartName == null) {
            chartName = defaultName;
        } else {
            defaultName = chartName;
        }
        if (defaultName.equals(""))
            chartName = "Unsaved Chart";

        // The same Calendar instance is later handed to both picker listeners.
        Calendar now = Calendar.getInstance();
        nowJulDay = AstroUtils.toJulianDay(now);

        fab = findViewById(R.id.pageAspectsFABCalculate);
        ChartHelper.tintFab(getApplicationContext(), fab);
        timeZone = TimeZone.getDefault();
        headerIcon = findViewById(R.id.wheel_trigger_header).findViewById(R.id.pageChartIcon);
        centerIcon = findViewById(R.id.wheel_trigger_center).findViewById(R.id.pageChartIcon);
        footerIcon = findViewById(R.id.wheel_trigger_footer).findViewById(R.id.pageChartIcon);
        ZoomHelper.Companion.addZoomableView(headerIcon);
        ZoomHelper.Companion.addZoomableView(centerIcon);
        ZoomHelper.Companion.addZoomableView(footerIcon);
        spinner = findViewById(R.id.pageTransitSelector);
        datePicker = findViewById(R.id.pageTransitDatePicker);
        timePicker = findViewById(R.id.pageTransitTimePicker);
        listView = findViewById(R.id.pageTransitList);
        findViewById(R.id.pageTransitListHeader);
        dateTimeDrum = findViewById(R.id.pageTransitDateTimeDrum);
        // The drum is optional in the layout and, when present, is bound to the same pickers the
        // rest of the screen reads.
        if (dateTimeDrum != null) dateTimeDrum.attachPickers(datePicker, timePicker);
        zoneEditText = findViewById(R.id.transitZoneEdit);
        zoneLabel = findViewById(R.id.transitZoneLabel);

        // Zonen-Suche
        if (zoneEditText != null && zoneLabel != null) {
            backCallback = new ActivityCallback(this, (byte) 3);
            getOnBackPressedDispatcher().addCallback(this, backCallback);
            ComponentHelper.applyMargin(zoneEditText, zoneLabel);
            placeSearch = ComponentHelper.attach(this, zoneEditText, findViewById(R.id.placeSearchList),
                    new MultiTargetDispatcher(this, (byte) 14));
            if (savedInstanceState != null && savedInstanceState.getString("readingZone") != null) {
                timeZone = TimeZone.getTimeZone(savedInstanceState.getString("readingZone"));
                placeName = savedInstanceState.getString("readingPlace");
                updateSubtitle();
            }
        }

        timePicker.setIs24HourView(true);
        ephemeris = viewModel.option;
        // ephemeris and julDay must both be set before the bodies are computed below.
        if (julDay == 0.0) julDay = baseJulDay = nowJulDay;

        Planet.computeBodies(ephemeris, julDay, false, aspects);
        // Renders julDay against nowJulDay into the three wheel icons; the returned chart data
        // feeds both the list and the wheels.
        ChartData2 chartData = ChartHelper.renderDualCharts(this, julDay, nowJulDay, headerIcon, centerIcon, footerIcon, false, viewModel, true);
        // populateList reads the pickers, not julDay, so the header shows whatever date and time
        // the pickers hold at this point.
        populateList(chartData);
        drawWheels(chartData);

        // Listeners are installed only after the first render, so building the screen cannot
        // trigger them.
        timePicker.setOnTimeChangedListener(new TimeChangeListener(this, now, (byte) 1));
        datePicker.setOnDateChangedListener(new TransitDateChangedListener(this, now));
        fab.setOnClickListener(new ClickHandler2(this, (byte) 15));
    }

    /**
     * Builds a fresh adapter on each call. The header is the chart name over the picker time
     * formatted in timeZone with a full zone name; then date, location and calculation type rows;
     * then channel and gate sections, each headed by its item count. The gate section lists and
     * counts designChannels. Item clicks receive the same chart data.
     */
    public final void populateList(ChartData2 data) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm zzzz");
        format.setTimeZone(timeZone);
        Calendar pickerTime = Calendar.getInstance(timeZone);
        // Picker values are taken as wall-clock time in timeZone with seconds and milliseconds
        // zeroed, so changing the zone reads the same digits as a different instant.
        pickerTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
        pickerTime.set(Calendar.MILLISECOND, 0);
        Date pickerDate = pickerTime.getTime();

        MenuListAdapter adapter = new MenuListAdapter(this);
        MenuListAdapter.styleListView(listView);
        adapter.addHeader(chartName + "\n" + format.format(pickerDate));
        adapter.addItemWithTitle(getString(R.string.date), (String) data.primary.date);
        adapter.addItemWithTitle(getString(R.string.location), (String) data.primary.location);
        adapter.addItemWithTitle(getString(R.string.calcType), data.secondary.calcType);
        String channelsHeader = getString(R.string.channels);
        adapter.addHeaderWithCount(data.channels.length, channelsHeader);
        for (int i = 0; i < data.channels.length; i++)
            adapter.addItemWithTitle(null, data.channels[i].name);
        String gatesHeader = getString(R.string.gates);
        adapter.addHeaderWithCount(data.designChannels.length, gatesHeader);
        for (int i = 0; i < data.designChannels.length; i++)
            adapter.addItemWithTitle(null, data.designChannels[i].name);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this, data, (byte) 2));
    }

    /**
     * ephemerisWheels takes bodies 0 to 12 as its first row and 13 to 25 as its second, so
     * data.bodies needs at least 26 entries and extraBodies at least 13, or indexing and arraycopy
     * throw. The extra bodies fill the second row of wheels before both sets are drawn and the
     * gradients are applied in theme colors.
     */
    public final void drawWheels(ChartData2 data) {
        Gate[] myAspects = aspects;
        Planet[][] wheels = new Planet[2][13];
        Planet[][] ephemerisWheels = new Planet[2][13];
        for (int j = 0; j < 13; j++) {
            ephemerisWheels[0][j] = data.bodies[j];
            ephemerisWheels[1][j] = data.bodies[j + 13];
        }
        System.arraycopy(data.extraBodies, 0, wheels[1], 0, 13);
        ChartUtils.populateTransitViews(this, wheels, false, myAspects);
        ChartUtils.populateEphemerisViews(this, ephemerisWheels, false, false);
        ChartUtils.applyGradientBackgrounds(this, ThemeUtils.primaryColor(this), ThemeUtils.secondaryColor(this));
    }

    /**
     * Reverses the Location menu item: clears the query and its results, hides the suggestion list
     * and the zone views, shows the pickers and FAB again and disables the back callback so back
     * presses return to normal handling. Does nothing when the layout has no zone field.
     */
    public final void hideZoneEditor() {
        if (zoneEditText == null) return;
        ComponentHelper search = placeSearch;
        ((EditText) search.view).setText("");
        search.resetSearch();
        search.setListVisible(false);
        zoneEditText.setVisibility(View.GONE);
        zoneLabel.setVisibility(View.GONE);
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);
        backCallback.setEnabled(false);
    }

    /**
     * Postion picks a body: 15 uses the single body from computeOne, any other value indexes the
     * array from computeBodies. The target is that body's longitude at the passed julDay,
     * optionally turned to the opposite point; the found moment is shown only by moving the
     * pickers, and julDay and baseJulDay stay unchanged.
     */
    public final void showTransit(int Postion, boolean gegenPostion, double julDay) {
        SynchronizedFormat ephemeris = this.ephemeris;
        Gate[] aspects = this.aspects;
        Planet[] tmpList;
        if (Postion == 15) {
            tmpList = new Planet[1];
            tmpList[0] = Planet.computeOne(julDay, ephemeris, aspects);
        } else {
            tmpList = Planet.computeBodies(ephemeris, julDay, false, aspects);
        }

        // Schrittweite in Grad pro Tag fuer die Annaeherung
        double speed;
        // Each menu item passes an index with a case here; an index without a case gets 0.
        switch (Postion) {
            case 0:
                speed = 1.019714140344604;
                break;
            case 1:
                speed = 1.019714140344604;
                break;
            case 2:
                speed = 15.371117710514909;
                break;
            case 3:
                speed = 0.03177314277820642;
                break;
            case 4:
                speed = 0.03177314277820642;
                break;
            case 5:
                speed = 2.201897379493417;
                break;
            case 6:
                speed = 1.2588512472275397;
                break;
            case 7:
                speed = 0.7913298304021055;
                break;
            case 8:
                speed = 0.24211324801336787;
                break;
            case 9:
                speed = 0.13026097131262304;
                break;
            case 10:
                speed = 0.06286965120878563;
                break;
            case 11:
                speed = 0.03797607463212671;
                break;
            case 12:
                speed = 0.03302068293720595;
                break;
            case 15:
                speed = 0.1481;
                break;
            default:
                speed = 0.0;
                break;
        }

        double angle;
        if (Postion == 15)
            angle = tmpList[0].longitude;
        else
            angle = tmpList[Postion].longitude;
        // Opposite point example: 270 becomes 450, then 90 after subtracting a full circle.
        if (gegenPostion) {
            angle = angle + 180.0;
            if (angle > 360.0)
                angle = angle - 360.0;
        }

        double difference;
        double searchTime = nowJulDay;

        Planet[] tmpList2;
        if (Postion == 15) {
            tmpList2 = new Planet[1];
            tmpList2[0] = Planet.computeOne(searchTime, ephemeris, aspects);
            difference = angle - tmpList2[0].longitude;
        } else {
            tmpList2 = Planet.computeBodies(ephemeris, searchTime, false, aspects);
            difference = angle - tmpList2[Postion].longitude;
        }
        // Normalised into [0, 360): the target lies difference degrees ahead and 360 - difference
        // behind. Every listed speed is positive, so the search only ever moves forward from now.
        if (difference < 0.0)
            difference += 360.0;

        // ab jetzt vorwaerts suchen, bis der Zielwinkel erreicht ist
        // Each step is no longer than the body needs at its top speed to reach the target ahead
        // or, retrograde, behind it, so no pass of the target is stepped over.
        while (Math.min(difference, 360.0 - difference) > 0.00001) {
            searchTime = searchTime + (Math.min(difference, 360.0 - difference) / speed);
            if (Postion == 15) {
                tmpList2 = new Planet[1];
                tmpList2[0] = Planet.computeOne(searchTime, ephemeris, aspects);
                difference = angle - tmpList2[0].longitude;
            } else {
                tmpList2 = Planet.computeBodies(ephemeris, searchTime, false, aspects);
                difference = angle - tmpList2[Postion].longitude;
            }
            if (difference < 0.0)
                difference += 360.0;
        }

        JulianDate tmpDate = new JulianDate(searchTime);
        // Fractional hours are split by truncation: 13.75 gives hour 13 and minute 45, and any
        // seconds are dropped.
        int hour = (int) tmpDate.hours;
        int min = (int) ((tmpDate.hours - hour) * 60.0);

        // The result is set as clock fields in GMT, the calendar is switched to the activity's
        // zone, and that zone's offset at the resulting instant is added before the fields are
        // read back for the pickers.
        Calendar beginCal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        beginCal.set(tmpDate.year, tmpDate.month - 1, tmpDate.day, hour, min, 0);
        beginCal.set(Calendar.MILLISECOND, 0);
        beginCal.setTimeZone(timeZone);
        int offset = beginCal.getTimeZone().getOffset(beginCal.getTimeInMillis());
        beginCal.add(Calendar.MILLISECOND, offset);

        // Moving the pickers is the only output of the search.
        datePicker.updateDate(beginCal.get(Calendar.YEAR), beginCal.get(Calendar.MONTH), beginCal.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(beginCal.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(beginCal.get(Calendar.MINUTE));
    }

    /**
     * Subtitle reads place, a middle dot and the zone ID, and is set only once a place is known
     * and an action bar exists.
     */
    public final void updateSubtitle() {
        if (placeName != null && getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(placeName + " \u00b7 " + timeZone.getID());
            toolbar4.setSubtitleTextColor(ThemeUtils.textColor(this));
        }
    }

    /**
     * pendingIndex is captured when the refresh is posted, so later changes to it do not reach
     * this run; the runnable fires on the main thread after 200 ms.
     */
    public final void postRefresh() {
        int captured = pendingIndex;
        new Handler(Looper.getMainLooper()).postDelayed(
                new UiRunnable(this, captured, (byte) 1), 200);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The zoom helper sees every touch first; when it consumes one, normal dispatch is
        // skipped.
        if (ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this)) return true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transits, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, including items not matched below, so no selection falls
        // through to the superclass.
        int menuId = item.getItemId();
        if (menuId == R.id.optionBtn) {
            Intent toOption = new Intent(getBaseContext(), OptionScreen.class);
            navigateUpTo(toOption);
            return true;
        }
        if (menuId == R.id.menuBack) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (menuId == R.id.menuNow) {
            // Now is taken in timeZone, not the device zone, so the pickers show the current
            // wall-clock time of the selected zone.
            Calendar cal = Calendar.getInstance(timeZone);
            hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            timePicker.setHour(cal.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(cal.get(Calendar.MINUTE));
            return true;
        }
        if (menuId == R.id.menuLocation) {
            // INVISIBLE keeps the pickers' and FAB's space in the layout, while hideZoneEditor
            // removes the zone views with GONE. The posted runnable runs after this handler
            // returns. Without a zone field the item does nothing.
            if (zoneEditText != null) {
                zoneLabel.setText(timeZone.getID());
                if (placeName != null)
                    zoneEditText.setHint(placeName);
                datePicker.setVisibility(View.INVISIBLE);
                timePicker.setVisibility(View.INVISIBLE);
                fab.setVisibility(View.INVISIBLE);
                zoneEditText.setVisibility(View.VISIBLE);
                zoneLabel.setVisibility(View.VISIBLE);
                backCallback.setEnabled(true);
                zoneEditText.post(new ModeRunnable(this, (byte) 22));
                return true;
            }
            return true;
        }
        // Each item passes a body index and baseJulDay, which is the time of opening when the
        // intent carried no JulDay.
        if (menuId == R.id.sonnenAufgang) {
            showTransit(0, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.sonnenUntergang) {
            showTransit(2, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.moonAufgang) {
            showTransit(5, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.northNode) {
            showTransit(6, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.lilith) {
            showTransit(7, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.saturn) {
            showTransit(8, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.menumars) {
            showTransit(9, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.menuVenus) {
            showTransit(10, false, baseJulDay);
            return true;
        }
        if (menuId == R.id.menuVenusGegen) {
            showTransit(10, true, baseJulDay);
            return true;
        }
        // Index 15 takes the computeOne path in showTransit.
        if (menuId == R.id.menuDesign) {
            showTransit(15, false, baseJulDay);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (dateTimeDrum != null) dateTimeDrum.applyColors();
        if (zoneEditText != null) {
            zoneEditText.setBackground(ColorUtils.createFieldBackground(this));
            zoneEditText.setCompoundDrawableTintList(
                    ColorStateList.valueOf(ThemeUtils.accentColor(this)));
            zoneLabel.setTextColor(ColorUtils.withAlpha(ThemeUtils.accentColor(this), 179));
            ComponentHelper search = placeSearch;
            ((ListView) search.listView).setBackgroundColor(
                    ColorUtils.surfaceColor((NavigationDrawerActivity) search.owner));
            ((SearchAdapter) search.adapter).notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (placeName != null) {
            outState.putString("readingPlace", placeName);
            outState.putString("readingZone", timeZone.getID());
        }
    }
}
