/*
 * Shows a transit chart for a chosen date, time and time zone, with day-step buttons, a place
 * search and a jump to the present moment. onCreate fetches the ChartViewModel, wires the pickers,
 * the drum view and the search list, then draws once. Later changes all end in refreshChart, which
 * reads the pickers as wall-clock time in timeZoneId, renders, and stores the resulting Julian day
 * in julDay. julDay and timeZoneId are the state handed to MoonCycle and saved across recreation,
 * where onRestoreInstanceState sets the pickers back and redraws.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartUtils;
import unnamed.ChartViewModel;
import unnamed.ColorUtils;
import unnamed.ComponentHelper;
import unnamed.DateChangedListener;
import unnamed.DayStepListener;
import kotlin.reflect.KClass;
import unnamed.MultiTargetDispatcher;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;
import unnamed.SearchAdapter;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ViewModelProvider;

public class Transit extends NavigationDrawerActivity  {
    public ImageView chartImage;
    public static final int ZERO_VALUE = 0;
    /**
     * Written only at the end of refreshChart, so it always matches the last drawn chart.
     */
    public double julDay;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public EditText placeField;
    public TextView timeZoneLabel;
    /**
     * Starts as the device zone and changes only through restore; every calendar conversion here
     * uses it.
     */
    public String timeZoneId;
    public ImageView previousButton;
    public ImageView nextButton;
    public ChartViewModel viewModel;
    public DateTimeDrum dateTimeDrum;
    public String place;
    public int hour = 99;
    public ComponentHelper placeSearch;
    /**
     * Passed to populateTransitViews on each refresh.
     */
    public boolean placeSelected = false;
    public int selectedIndex;

    @Override
    public final int getContainerId() {
        return R.id.toolbar3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_activity_transit);
// Toolbar-Titel tinten
        Toolbar toolbar3 = findViewById(R.id.toolbar3);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar3);
        setSupportActionBar(toolbar3);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), AppUtils.getFactory(this), AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName != null) {
            // The same default-style key as in the other chart screens; a null qualified name
            // falls through to throwArgument.
            viewModel = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
            viewModel.applyPurchase(prefs.getString("purchase", ""));
            chartImage = findViewById(R.id.imageView_chart);
            timePicker = findViewById(R.id.timePicker1);
            datePicker = findViewById(R.id.datePicker1);
            placeField = findViewById(R.id.editview2);
            timeZoneLabel = findViewById(R.id.textview10);
            dateTimeDrum = findViewById(R.id.dateTimeDrum);
            // The drum is bound to the pickers before their listeners are set.
            dateTimeDrum.attachPickers(datePicker, timePicker);
            ComponentHelper.applyMargin(placeField, timeZoneLabel);
            previousButton = findViewById(R.id.previousButton);
            // Tags 0 and 1 separate the previous-day and next-day buttons.
            previousButton.setOnClickListener(new DayStepListener(this, (byte) 0));
            nextButton = findViewById(R.id.nextButton);
            nextButton.setOnClickListener(new DayStepListener(this, (byte) 1));
            timePicker.setIs24HourView(true);
            Calendar calendar = Calendar.getInstance();
            timeZoneId = calendar.getTimeZone().getID();
            timeZoneLabel.setText(timeZoneId);
            datePicker.setOnDateChangedListener(new DateChangedListener(this, (byte) 3));
            timePicker.setOnTimeChangedListener(new DateChangedListener(this, (byte) 3));
            ListView listView = findViewById(R.id.listView1);
            placeSearch = ComponentHelper.attach(this, placeField, listView, new MultiTargetDispatcher(this, (byte) 13));
            // An initial draw, so a chart shows before any interaction.
            refreshChart();
            return;
        }
        ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this) || super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        placeField.setBackground(ColorUtils.createFieldBackground(this));
        placeField.setCompoundDrawableTintList(
                ColorStateList.valueOf(ThemeUtils.textColor(this))
        );
        // Alpha 179 out of 255 gives about 70% opacity.
        timeZoneLabel.setTextColor(ColorUtils.withAlpha(ThemeUtils.textColor(this), 179));
        // Both checks guard against a resume with these parts not yet created.
        if (dateTimeDrum != null) {
            dateTimeDrum.applyColors();
        }
// Update the search adapter and listView background if needed.
        if (placeSearch != null) {
            ((ListView) placeSearch.listView).setBackgroundColor(ColorUtils.surfaceColor((NavigationDrawerActivity) placeSearch.owner));
            ((SearchAdapter) placeSearch.adapter).notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_transit, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fast_forward) {
            // Now is read in timeZoneId rather than the device zone, so the pickers show that
            // zone's local time.
            Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone(timeZoneId));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            this.hour = hour;
            datePicker.updateDate(year, month, day);
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
            // refreshChart is called explicitly after the picker updates.
            refreshChart();
            return true;
        } else if (item.getItemId() == R.id.moon_item) {
            // Without a paid purchase, a paywall dialog titled with the item replaces the moon
            // screen.
            if (viewModel.purchases.paid) {
                Intent in = new Intent(this, MoonCycle.class);
                in.putExtra("julDay", julDay);
                in.putExtra("timeZone", timeZoneId);
                startActivity(in);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
        }
        // The fast_forward item returns early; the moon item and unknown ones reach the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Because the picker values are taken as local time in timeZoneId, the same picker time gives
     * a Julian day two hours earlier in a zone two hours ahead of UTC than in UTC itself.
     */
    public void refreshChart() {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        String tz = timeZoneId;
        ImageView chart = chartImage;
        ChartViewModel model = viewModel;
        boolean sel = placeSelected;
        Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone(tz));
        calendar.set(year, month, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        double jd = AstroUtils.toJulianDay(calendar);
        ChartUtils.populateTransitViews(this, ChartHelper.showChartSimple(this, jd, chart, model), sel, model.gates);
        julDay = jd;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the picker fields and julDay are saved; restore rebuilds julDay from the fields
        // through refreshChart.
        outState.putDouble("julDay", julDay);
        outState.putInt("year", datePicker.getYear());
        outState.putInt("month", datePicker.getMonth());
        outState.putInt("day", datePicker.getDayOfMonth());
        outState.putInt("hour", timePicker.getHour());
        outState.putInt("minute", timePicker.getMinute());
        outState.putString("timeZone", timeZoneId);
        outState.putString("place", place);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String tz = savedInstanceState.getString("timeZone");
        // A missing zone keeps the current one.
        if (tz != null) timeZoneId = tz;
        place = savedInstanceState.getString("place");
        // The restored place appears as a hint, not as field text.
        if (place != null) placeField.setHint(place);
        timeZoneLabel.setText(timeZoneId);
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        int hour = savedInstanceState.getInt("hour");
        int minute = savedInstanceState.getInt("minute");
        this.hour = hour;
        datePicker.updateDate(year, month, day);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        // Redraws after the pickers are restored, so julDay is recomputed from them.
        refreshChart();
    }
}
