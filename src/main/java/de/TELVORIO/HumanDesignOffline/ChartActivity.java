/*
 * Shows and edits one birth chart. The date and time pickers, the city search and the time-zone
 * text supply julDay, timeZone and city. ChartHelper and ChartRenderer turn these into the wheel
 * in chartImage and fill the detail views. onCreate wires the views, fetches two view models and
 * either restores a chart passed in the intent or starts from the current moment. onResume then
 * recomputes from the pickers and calls loadChart, which rebuilds currentChart. applyCity and
 * onRestoreInstanceState feed the same path, and the static julDay and topo are shared with every
 * other instance of the class. The options menu launches the other screens, gating most of them on
 * appState.purchases.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.appcompat.app.ActionBar;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.FileProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.SuggestionAdapter;
import unnamed.ChartPdfExporter;
import unnamed.TextChangeListener;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CityRecord;
import unnamed.ReflectionFactoryHolder;
import unnamed.ClickHandler2;
import com.google.android.material.snackbar.Snackbar;
import unnamed.ComponentHelper;
import unnamed.ChartListAdapter;
import unnamed.DialogItemData;
import unnamed.CitySearchModel;
import unnamed.ButtonClickListener;
import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.ChartData;
import unnamed.ChartFileTask;
import unnamed.ChartViewModel;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.AstroUtils;
import unnamed.AppUtils;
import unnamed.ColorUtils;
import unnamed.DialogBuilder;
import unnamed.ThemeUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.ChartRenderer;
import unnamed.ChartDialogListener;
import unnamed.JulianDayCalculator;
import unnamed.ChartObserver;
import unnamed.ChartHelpers;
import unnamed.ItemClickHandler;
import unnamed.TypedFocusListener;
import unnamed.ChartHelper;
import unnamed.MultiTargetDispatcher;
import unnamed.ChartClickListener2;
import unnamed.ChartUtils;
import unnamed.DateChangedListener;
import unnamed.Gate;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.StringUtils;
import unnamed.ChartMenuClickListener;

public class ChartActivity extends NavigationDrawerActivity {

    /**
     * Static, so its value outlives this instance. It is written by onCreate, onResume, applyCity,
     * onRestoreInstanceState and the alternate-calculation branch of loadChart, and saved under
     * "julDay".
     */
    public static double julDay;
    /**
     * Static location-based mode flag. It is toggled by the topo menu item and saved under "topo".
     * Only when it is true and the chart's latitude is non-zero is the location-aware calculation
     * used.
     */
    public static boolean topo;
    public TextView zoneText;
    public CitySearchModel chartModel;
    public CityRecord city;             // selected city
    public ImageView chartImage;
    /**
     * Read from the "pdf" preference, defaulting to 0. A positive value shows the PDF hint dialog,
     * colours the PDF menu item and selects the confirm dialog instead of the unlock dialog.
     */
    public int pdfCount;
    public ImageView sideB;
    public TextInputEditText editText2;
    public TextInputEditText editText3;
    public EditText editText;
    public TimePicker timePicker;
    public DatePicker datePicker;
    public ChartData currentChart;     // currently loaded chart
    /**
     * Time-zone ID passed to every chart calculation. It comes from the intent's chart name, the
     * device default, a picked city, a text import or the saved state.
     */
    public String timeZone;
    public Menu optionsMenu;
    public FloatingActionButton mainFab;
    public FloatingActionButton secondaryFab;
    /**
     * Guards the one-time setup at the end of refreshLayout so listeners and header text are
     * attached only once.
     */
    public boolean viewsInitialized;
    public DateTimeDrum dateTimeDrum;
    public TextView createFromButton;
    public TextView headerText;
    public ChartListAdapter helper;
    public ChartViewModel appState;
    public ActivityResultLauncher exportLauncher;
    public ListView listView;
    /**
     * Searched by indexOfChart and onRestoreInstanceState; indexOfChart expects it to be non-null.
     */
    public List savedCharts;           // saved charts
    public SharedPreferences prefs;
    public View topView;
    public View botView;
    public ImageView sideA;
    public ImageView fabArrowLeft;
    public ImageView fabArrowRight;
    /**
     * Set false in onCreate and set true in onResume when fabArrowLeft is invisible. It is passed
     * to every chart calculation.
     */
    public boolean siderealMode;
    public SuggestionAdapter suggestionAdapter;
    public ListView suggestionList;
    public List suggestions;           // suggestion results
    public ImageView prevButton;
    public ImageView nextButton;
    public int mode = 0;
    /**
     * True shows the date, time and city inputs; false shows listView instead. refreshLayout
     * applies it, and it is saved under "spinners".
     */
    public boolean showPicker = true;
    /**
     * Selects the ChartHelper.updateChartFromDatePicker calculation in onCreate and loadChart. The
     * menu code keeps it and topo from both being on.
     */
    public boolean useAltCalc = false;
    /**
     * loadChart copies it into currentChart.label when the rebuilt chart has no label, and
     * updateTitle falls back to it for the toolbar title.
     */
    public String pendingChartName = "";   // name of the chart passed in the intent or read from a text file
    public int defaultCount = 99;

    /**
     * Supplies the toolbar's view id to NavigationDrawerActivity.
     */
    @Override
    public final int getContainerId() {
        return R.id.action_bar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key is the default-key prefix plus the qualified class name, so this provider
        // returns the same ChartViewModel from the activity's store after recreation.
        ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), AppUtils.getFactory(this),
                AppUtils.getCreationExtras(this));
        KClass viewModelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String viewModelName = viewModelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. If throwArgument returns, onCreate
        // stops here with the rest of the screen unwired.
        if (viewModelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.appState = (ChartViewModel) provider.get(viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelName));

        setContentView(R.layout.activity_chart);
        ConstraintLayout container = this.findViewById(R.id.layout);
        // Every preference in this class ("pdf", "purchase", "mainChart", "fileStorageUri",
        // "pdf_toolbar_hint_shown") lives in this private "settings" file.
        prefs = this.getSharedPreferences("settings", MODE_PRIVATE);
        pdfCount = prefs.getInt("pdf", 0);

        siderealMode = false;

        final Toolbar tToolbar = findViewById(R.id.action_bar);
        ChartHelper.tintToolbar(this.getApplicationContext(), tToolbar);

        this.setSupportActionBar(tToolbar);
        this.zoneText = findViewById(R.id.zoneText);
        this.listView = findViewById(R.id.Listview);
        this.secondaryFab = findViewById(R.id.btn_compute_to);
        this.chartImage = findViewById(R.id.imageView);
        // Zooming works because dispatchTouchEvent offers every touch to ZoomHelper before normal
        // dispatch.
        ZoomHelper.Companion.addZoomableView(chartImage);
        this.fabArrowLeft = findViewById(R.id.btn_paste_from);
        this.fabArrowRight = findViewById(R.id.btn_ok);

        this.timePicker = findViewById(R.id.timePicker);
        this.datePicker = findViewById(R.id.datePicker);
        dateTimeDrum = findViewById(R.id.dateTimeDrum);
        // The drum is only bound to the pickers when the layout contains it, and onResume checks
        // for null the same way.
        if (dateTimeDrum != null) {
            dateTimeDrum.attachPickers(datePicker, timePicker);
        }
        this.createFromButton = findViewById(R.id.btn_createfrom);
        this.mainFab = findViewById(R.id.btnFabMain);
        this.topView = findViewById(R.id.top);
        this.botView = findViewById(R.id.bottom);
        this.sideA = findViewById(R.id.btn_edit_to);

        prevButton = findViewById(R.id.btn_shift_left);
        nextButton = findViewById(R.id.btn_shift_right);

        // Each ChartClickListener2 gets this activity and a kind byte; the byte is what tells the
        // handlers apart.
        prevButton.setOnClickListener(new ChartClickListener2(this, (byte) 0));
        nextButton.setOnClickListener(new ChartClickListener2(this, (byte) 1));


        ChartHelper.tintFab(this.getApplicationContext(), mainFab);
        mainFab.setOnClickListener(new ChartClickListener2(this, (byte) 2));
        secondaryFab.setOnClickListener(new ChartClickListener2(this, (byte) 3));
        fabArrowLeft.setOnClickListener(new ChartClickListener2(this, (byte) 4));
        fabArrowRight.setOnClickListener(new ChartClickListener2(this, (byte) 5));

        this.findViewById(R.id.btn_midnight);

        // One click listener shared by four buttons
        View s1 = this.findViewById(R.id.btn_paste_to);
        View s2 = this.findViewById(R.id.btn_edit_from);
        View s3 = this.findViewById(R.id.btn_giga0);
        View s4 = this.findViewById(R.id.btn_giga1);
        ChartClickListener2 listener = new ChartClickListener2(this, (byte) 6);
        s1.setOnClickListener(listener);
        s2.setOnClickListener(listener);
        s3.setOnClickListener(listener);
        s4.setOnClickListener(listener);

        // Shown only when the user has PDF credits and the hint flag is still false. Nothing here
        // sets the flag; "later" just closes the dialog, and "continue" goes to
        // ChartDialogListener kind 1.
        if (pdfCount > 0 && !prefs.getBoolean("pdf_toolbar_hint_shown", false)) {
            DialogBuilder builder = new DialogBuilder(this);
            DialogItemData params = (DialogItemData) builder.params;
            params.message = params.context.getText(R.string.txt_pdf_toolbar_hint);
            builder.setNeutralButton(R.string.txt_later, null);
            builder.setPositiveButton(R.string.txt_continue, new ChartDialogListener(this, (byte) 1));
            builder.show();
        }

        // Same default-key scheme for CitySearchModel, so the instance survives configuration changes
        // with the activity's model store.
        ViewModelProvider modelProvider = new ViewModelProvider(this.getViewModelStore(), AppUtils.getFactory(this),
                AppUtils.getCreationExtras(this));
        KClass modelClass = ReflectionFactoryHolder.createKotlinClass(CitySearchModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.chartModel = (CitySearchModel) modelProvider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

        this.helper = new ChartListAdapter(this);

        // Observe saved charts and julian day LiveData
        if (this.appState.charts != null) {
            // Kind 0 reacts to the saved-chart list and kind 1 to julDayData. Both observers are
            // tied to this activity's lifecycle and are skipped when the LiveData is null.
            this.appState.charts.observe(this, new ChartObserver(this, (byte) 0));
        }
        if (this.appState.julDayData != null) {
            this.appState.julDayData.observe(this, new ChartObserver(this, (byte) 1));
        }

        this.sideB = findViewById(R.id.btn_edit_today);
        Group grp = findViewById(R.id.grp);
        this.editText2 = findViewById(R.id.edittext2);
        this.editText3 = findViewById(R.id.edittext3);
        this.editText = findViewById(R.id.edittext);
        this.suggestionAdapter = new SuggestionAdapter(this, this);
        // Style the suggestion list as an elevated card
        View setB0 = this.findViewById(R.id.suggestion_list_container);
        // Looked up inside its container rather than from the activity root, where the same id
        // also yields listView.
        this.suggestionList = setB0.findViewById(R.id.Listview);
        this.suggestionList.setBackgroundColor(ColorUtils.surfaceColor(this));
        // The elevation is 12 dp converted to pixels; at a density of 2.0 it is 24 px.
        setB0.setElevation(getResources().getDisplayMetrics().density * 12.0F);
        ComponentHelper.setupListView(this, this.suggestionList, this.editText);
        // Choosing a suggestion is handled by ItemClickHandler kind 0; picking a city eventually
        // reaches applyCity.
        this.suggestionList.setOnItemClickListener(new ItemClickHandler(this, (byte) 0));

        this.editText.setOnFocusChangeListener(new TypedFocusListener(this, (byte) 0));

        if (sideB != null) {
            // ClickHandler2 kind 1 is given the Group, not the activity.
            sideB.setOnClickListener(new ClickHandler2(grp, (byte) 1));
        }

        // One text watcher shared by the three input fields
        TextChangeListener watcher = new TextChangeListener(this, (byte) 0);
        // The same watcher instance receives changes from all three fields, so it cannot tell
        // which one fired from the listener identity alone.
        editText.addTextChangedListener(watcher);
        editText2.addTextChangedListener(watcher);
        editText3.addTextChangedListener(watcher);

        // The purchase string defaults to empty. The menu code treats purchases.maxItems == -1 as
        // a subscription and reads purchases.premium and purchases.extended for feature gates.
        appState.applyPurchase(this.prefs.getString("purchase", ""));
        this.prefs.getBoolean("never_rated", false);
        chartModel.updates.observe(this, new ChartObserver(this, (byte) 2));

        Gate[] gates = appState.gates;

        Intent intent = this.getIntent();
        // AndroidX requires result launchers to be registered before the activity is started, so
        // this stays in onCreate. The save menu item launches it, and MultiTargetDispatcher kind 0
        // receives the result.
        this.exportLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MultiTargetDispatcher(this, (byte) 0));

        ChartHelper.createTimezoneAdapter(this);
        // Shows hours 0–23, which matches the 24-hour "HH:MM" text import and the raw getHour
        // values passed to the calculators.
        this.timePicker.setIs24HourView(true);

        // Check if activity was launched with an existing chart to display
        ChartData existingChart = (ChartData) ThemeUtils.getExtra(intent, "chart", ChartData.class);
        Calendar minCal = Calendar.getInstance();
        // Sets the earliest selectable day of the date picker; in Calendar, month index 0 is
        // January.
        minCal.set(1781, 0, 1);
        datePicker.setMinDate(minCal.getTimeInMillis());

        double newJulDay;

        if (existingChart != null) {
            // Restore an existing chart from intent
            julDay = existingChart.longitude;

            if (existingChart.comment != null && !existingChart.comment.isEmpty()) {
                this.editText.setHint(existingChart.comment);
            } else {
                this.editText.setHint(R.string.txt_newchart);
            }

            // A chart's name field holds its time-zone ID, as applyCity writes the city's zone
            // into it.
            timeZone = existingChart.name;
            this.zoneText.setText(timeZone);
            // The chart stores a 1-based month and DatePicker uses a 0-based one; a stored 3
            // becomes picker month 2.
            this.datePicker.updateDate(existingChart.year, existingChart.month - 1, existingChart.day);
            this.timePicker.setHour(existingChart.hour);
            this.timePicker.setMinute(existingChart.minute);
            currentChart = existingChart;

            this.pendingChartName = existingChart.label != null ? existingChart.label : "";
            // A passed chart opens with the list view instead of the pickers.
            showPicker = false;
            refreshLayout();

            // The first word becomes the title and the second word the subtitle. "Alpha Beta
            // Gamma" gives "ALPHA" and "BETA" and drops "Gamma". An empty name gives an empty
            // title and no subtitle.
            String[] nameParts = pendingChartName.split(" ");
            Objects.requireNonNull(this.getSupportActionBar()).setTitle(nameParts[0].toUpperCase());
            if (nameParts.length > 1) {
                Objects.requireNonNull(this.getSupportActionBar()).setSubtitle(nameParts[1].toUpperCase());
            } else {
                Objects.requireNonNull(this.getSupportActionBar()).setSubtitle(null);
            }

            this.suggestionList.setVisibility(View.INVISIBLE);
            this.datePicker.setVisibility(View.VISIBLE);
            this.timePicker.setVisibility(View.VISIBLE);

            // Rebuilds city from the chart so onSaveInstanceState can store it and a restore can
            // pass it to applyCity.
            this.city = new CityRecord(currentChart.comment, "", "",
                    "", currentChart.name, currentChart.latitude, currentChart.sunLongitude, 0L);

            // Same three-way choice as loadChart: the location-aware calculation needs topo and a
            // non-zero latitude; otherwise useAltCalc picks the picker-based variant; otherwise
            // the plain field calculation runs in timeZone.
            if (0.0 != currentChart.latitude && topo) {
                newJulDay = ChartHelper.updateChartFromDatePickerWithLocation(
                        this, currentChart, this.chartImage, appState, this.siderealMode,
                        this.datePicker, this.timePicker);
                julDay = newJulDay;
            } else if (useAltCalc) {
                newJulDay = ChartHelper.updateChartFromDatePicker(
                        this, currentChart, this.chartImage, appState, this.siderealMode,
                        this.datePicker, this.timePicker);
                julDay = newJulDay;
            } else {
                newJulDay = ChartHelper.updateChartFromFields(
                        this, this.chartImage,
                        this.datePicker.getYear(), this.datePicker.getMonth(),
                        this.datePicker.getDayOfMonth(),
                        this.timePicker.getHour(), this.timePicker.getMinute(),
                        timeZone, appState, siderealMode);
                julDay = newJulDay;
            }
        } else {
            // No chart passed -- show current time
            ActionBar settings = getSupportActionBar();
            Objects.requireNonNull(settings);
            settings.setTitle("new".toUpperCase());
            settings.setSubtitle("chart".toUpperCase());


            java.util.TimeZone localTz = Calendar.getInstance().getTimeZone();
            timeZone = localTz.getID();
            this.editText.setHint(R.string.txt_newchart);
            this.zoneText.setText(timeZone);
            this.suggestionList.setVisibility(View.INVISIBLE);
            this.datePicker.setVisibility(View.VISIBLE);
            this.timePicker.setVisibility(View.VISIBLE);

            newJulDay = AstroUtils.toJulianDay(Calendar.getInstance());
            ChartHelper.updateChart(this, newJulDay, this.chartImage, this.appState, false);
            julDay = newJulDay;
        }

        // Trigger observer update if chart changed
        if (currentChart != null && newJulDay != currentChart.longitude) {
            this.appState.julDayData.setValue(newJulDay);
        }

        // Attached after all programmatic picker updates above, so those updates do not reach
        // DateChangedListener. Both pickers share kind 0.
        this.datePicker.setOnDateChangedListener(new DateChangedListener(this, (byte) 0));
        this.timePicker.setOnTimeChangedListener(new DateChangedListener(this, (byte) 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_chart, menu);
        this.optionsMenu = menu;

        if (menu != null) {
            // A maxItems of -1 is this class's test for an active subscription.
            boolean isSubscribed = appState.purchases.maxItems == -1;

            if (createFromButton != null) {
                // Menu id 19522 is only added on layouts that have createFromButton;
                // onOptionsItemSelected turns it into a click on secondaryFab.
                menu.add(0, 19522, 850, R.string.txt_custom_chart);
            }

            ChartHelper.tintMenu(this.getApplicationContext(), menu);

            // Recolours the whole "PDF" title, three characters, with bg_gradient_start when a PDF
            // can be produced through credits or a subscription.
            if (pdfCount > 0 || isSubscribed) {
                MenuItem pdfItem = menu.findItem(R.id.action_create_pdf);
                SpannableString colored = new SpannableString("PDF");
                colored.setSpan(new ForegroundColorSpan(this.getColor(R.color.bg_gradient_start)),
                        0, colored.length(), 0);
                pdfItem.setTitle(colored);
            }
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean subscribed;

        // Custom chart item triggers the secondary button
        if (item.getItemId() == 19522) {
            this.secondaryFab.performClick();
            return true;
        }

        // Check purchase status via updated ChartViewModel
        String purchase = this.prefs.getString("purchase", "");
        appState.applyPurchase(purchase);
        subscribed = appState.purchases.maxItems == -1;

        int id = item.getItemId();
        Intent intent;

        if (id == R.id.action_option) {
            // Open settings screen
            intent = new Intent(this, OptionScreen.class);
            // With CLEAR_TOP and SINGLE_TOP, an OptionScreen already on the task is reused instead
            // of stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);

        } else if (id == R.id.action_drawer) {
            // Toggle navigation drawer
            this.getDrawerController().toggle();
            return true;

        } else if (id == R.id.action_compare) {
            // Open compare activity (requires full access)
            intent = new Intent(this, CompareCharts.class);
            // findSelectedChart may substitute the saved chart that matches the pending name and
            // moment.
            intent.putExtra("chart", this.findSelectedChart());
            if (appState.purchases.premium) {
                this.startActivity(intent);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
            return true;

        } else if (id == R.id.action_compare_activity) {
            // Open compare activity in design mode (requires full access)
            intent = new Intent(this, CompareCharts.class);
            intent.putExtra("chart", this.findSelectedChart());
            intent.putExtra("design", true);
            if (appState.purchases.premium) {
                this.startActivity(intent);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
            return true;

        } else if (id == R.id.action_transit) {
            // Open transit activity (requires full access)
            intent = new Intent(this, TransitActivity.class);
            Bundle bundle = new Bundle();
            // indexOfChart returns 0 both for the first saved chart and for a name it cannot find.
            bundle.putDouble("JulDay", currentChart.longitude);
            if (currentChart.label != null && !currentChart.label.isEmpty()) {
                bundle.putString("Name", currentChart.label);
                bundle.putInt("AdapterPosition", this.indexOfChart(currentChart.label));
            }
            intent.putExtras(bundle);
            if (appState.purchases.premium) {
                this.startActivity(intent);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
            return true;

        } else if (id == R.id.action_today) {
            // Reset to current date/time
            timeZone = Calendar.getInstance().getTimeZone().getID();

            DatePicker mDatePicker = this.datePicker;
            TimePicker mTimePicker = this.timePicker;
            Calendar now = Calendar.getInstance();
            mDatePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setMinute(now.get(Calendar.MINUTE));
            this.zoneText.setText(timeZone);

            this.editText.setText("");
            this.editText.setHint(R.string.txt_newchart);

            this.refreshLayout();
            return true;

        } else if (id == R.id.action_load) {
            // Open load chart activity
            startActivity(new Intent(this, LoadChartActivity.class));
            return true;

        } else if (id == R.id.action_save) {
            // Without topo, saving opens NewChartActivity through exportLauncher, but only once a
            // city has filled the chart's comment; otherwise a toast asks for a name. With topo,
            // ChartDialogListener kind 2 asks for confirmation first.
            if (!topo) {
                intent = new Intent(this, NewChartActivity.class);
                ChartData chart = currentChart;
                intent.putExtra("chart", currentChart);
                intent.putExtra("julDay", currentChart.longitude);
                if (chart.comment.isEmpty()) {
                    Toast.makeText(this, getString(R.string.txt_toast_entername), Toast.LENGTH_LONG).show();
                } else {
                    this.exportLauncher.launch(intent);
                }
            } else {
                ChartDialogListener onUnhideClick = new ChartDialogListener(this, (byte) 2);
                ThemeUtils.showDialog(this, getString(R.string.txt_confirm_title),
                        getString(R.string.txt_confirm_geoloc), onUnhideClick,
                        getString(R.string.txt_btcancel), getString(R.string.txt_later));
            }
            return true;

        } else if (id == R.id.action_returns) {
            // Open returns activity (requires full access)
            intent = new Intent(this, Returns.class);
            if (currentChart.label != null && !currentChart.label.isEmpty()) {
                intent.putExtra("chartNumber", this.indexOfChart(currentChart.label));
            }
            if (appState.purchases.premium) {
                this.startActivity(intent);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
            return true;

        } else if (id == R.id.action_share) {
            // Share chart image as PNG via ACTION_SEND with FileProvider
            Drawable chartDrawable = (chartImage != null) ? chartImage.getDrawable() : null;
            // Without a rendered wheel there is nothing to share; the item is still reported as
            // handled.
            if (chartDrawable == null) return true;
            try {
                View overlayContainer = findViewById(R.id.Listview);
                // Planet names are passed to the share renderer only when a String[] was stored in
                // the Listview view's tag.
                Object tagObj = (overlayContainer != null) ? overlayContainer.getTag(R.id.tag_planet_names) : null;
                String[] planetNames = (tagObj instanceof String[]) ? (String[]) tagObj : null;
                final Bitmap bmp = AppUtils.renderShareBitmap(this, chartDrawable, planetNames);
                File shareDir = new File(getCacheDir(), "shared");
                // The cache subfolder is created on demand; failure raises IOException, which ends
                // in the failure toast.
                if (!shareDir.isDirectory() && !shareDir.mkdirs()) throw new IOException("no cache dir");
                File shareFile = new File(shareDir, "human_design_chart.png");
                try (FileOutputStream fos = new FileOutputStream(shareFile)) {
                    // The same file name is used every time, so each share overwrites the previous
                    // image. The bitmap is recycled only after it has been written.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                bmp.recycle();
                // The authority must match a FileProvider declared for this package. A path
                // outside its configured roots throws IllegalArgumentException, which is caught
                // below.
                Uri shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", shareFile);
                // The share text carries a store listing address built from this app's package
                // name.
                final String appUrl = getString(R.string.txt_link, "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, shareUri)
                        .putExtra(Intent.EXTRA_TEXT, appUrl)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Setting ClipData lets the read-permission grant reach the app chosen in the
                // chooser as well as the chooser itself.
                shareIntent.setClipData(ClipData.newRawUri("", shareUri));
                this.startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_share)));
            } catch (final IOException | IllegalArgumentException e) {
                Toast.makeText(this, R.string.txt_share_failed, Toast.LENGTH_LONG).show();
            }
            return true;

        } else if (id == R.id.action_create_pdf) {
            // Subscribers choose a folder (request code 3). Users with credits confirm through
            // kind 3, with the credit count and either the chart label or a fallback text.
            // Everyone else gets the unlock offer through kind 4.
            if (subscribed) {
                // Subscribed users pick a folder for the PDF
                startActivityForResult(
                        new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 3);
            } else if (pdfCount > 0) {
                ChartDialogListener onUnhideClick = new ChartDialogListener(this, (byte) 3);
                final String txtPdfConfim1 = getResources().getString(R.string.txt_confirm_pdf1, pdfCount);
                String chartLabel = currentChart.label;
                String chartTitle = chartLabel.isEmpty() ? getString(R.string.txt_how_many) : chartLabel;
                final String txtPdfConfim2 = getResources().getString(R.string.txt_confirm_pdf2, chartTitle);
                ThemeUtils.showDialog(this, txtPdfConfim1, txtPdfConfim2, onUnhideClick,
                        getString(R.string.txt_1pdf), getString(R.string.txt_unlimited));
            } else {
                ChartDialogListener onUnhideClick = new ChartDialogListener(this, (byte) 4);
                ThemeUtils.showDialog(this, R.string.txt_app_info, R.string.txt_confirm_get,
                        onUnhideClick, getString(R.string.txt_unlock), getString(R.string.txt_continue));
            }
            return true;

        } else if (id == R.id.action_topo) {
            // Toggle topo mode
            item.setChecked(!item.isChecked());
            topo = item.isChecked();

            // Topo and alt-calc are mutually exclusive
            if (useAltCalc) {
                // Turning topo on clears useAltCalc, its menu check and the view model's flag.
                useAltCalc = false;
                this.optionsMenu.findItem(R.id.action_alt_calc).setChecked(useAltCalc);
                appState.getAltCalcFlag().setValue(useAltCalc);
            }

            this.appState.getTopoFlag().setValue(topo);

            // Topo without a latitude cannot run: a dialog asks for a city, and the item, field
            // and view-model flag are set back to off.
            if (0.0 != currentChart.latitude && topo) {
                ChartHelper.updateChartFromDatePickerWithLocation(
                        this, currentChart, this.chartImage, this.appState,
                        this.siderealMode, this.datePicker, this.timePicker);
            } else if (topo) {
                // Topo enabled but no location data -- warn user
                ThemeUtils.showDialog(
                        this,
                        getString(R.string.txt_noloc),
                        getString(R.string.txt_enter_city),
                        new ButtonClickListener((byte) 1),
                        getString(R.string.txt_later)
                );
                item.setChecked(false);
                topo = false;
                this.appState.getTopoFlag().setValue(topo);
            } else {
                ChartHelper.updateChartFromFields(
                        this, this.chartImage,
                        this.datePicker.getYear(), this.datePicker.getMonth(),
                        this.datePicker.getDayOfMonth(),
                        this.timePicker.getHour(), this.timePicker.getMinute(),
                        timeZone, this.appState, siderealMode);
            }
            return true;

        } else if (id == R.id.action_alt_calc) {
            // Toggle alternate natal calculation
            useAltCalc = item.isChecked();
            this.appState.getAltCalcFlag().setValue(!useAltCalc);
            if (topo) {
                topo = false;
                this.optionsMenu.findItem(R.id.action_topo).setChecked(false);
                this.appState.getTopoFlag().setValue(topo);
            }
            if (!useAltCalc) {
                ThemeUtils.showDialog(
                        this,
                        getString(R.string.txt_alt_calc_tooltitle),
                        getString(R.string.txt_alt_calc_tooltext),
                        new ChartMenuClickListener(this, item),
                        getString(R.string.txt_btnegative),
                        getString(R.string.txt_faq)
                );
                return true;
            } else {
                item.setChecked(!item.isChecked());
                useAltCalc = false;
                ChartHelper.updateChartFromFields(
                        this, this.chartImage,
                        this.datePicker.getYear(), this.datePicker.getMonth(),
                        this.datePicker.getDayOfMonth(),
                        this.timePicker.getHour(), this.timePicker.getMinute(),
                        timeZone, this.appState, siderealMode);
            }

            return true;

        } else if (id == R.id.action_change_chart) {
            // Show the pickers, then offer to change the chart
            ChartDialogListener onUnhideClick = new ChartDialogListener(this, (byte) 5);

            // Changing a chart always shows the pickers first, before any dialog.
            if (!showPicker) {
                showPicker = true;
            }
            refreshLayout();

            // Subscribers confirm overwriting through kind 5; others get the unlock offer through
            // kind 0.
            if (subscribed) {
                ThemeUtils.showDialog(this, R.string.txt_app_overwrite, R.string.txt_keep_changes,
                        onUnhideClick, getString(R.string.txt_yes), getString(R.string.txt_no));
            } else {
                ChartDialogListener onUnhideClick2 = new ChartDialogListener(this, (byte) 0);
                ThemeUtils.showDialog(this, R.string.txt_app_info, R.string.txt_get_to_change,
                        onUnhideClick2, getString(R.string.txt_unlock), getString(R.string.txt_dismiss));
            }
            return true;
        } else if (id == R.id.mendel_option) {
            // Open Gene Keys (requires its own unlock)
            if (appState.purchases.extended) {
                intent = new Intent(this, GeneKeys.class);
                intent.putExtra("chart", this.findSelectedChart());
                intent.putExtra("julDay", currentChart.longitude);
                this.startActivity(intent);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }
            return true;
        } else if (id == R.id.transit_option) {
            // Open moon cycle screen (requires full access)
            if (appState.purchases.premium) {
                Intent i = new Intent(this, MoonCycle.class);
                i.putExtra("chart", currentChart);
                i.putExtra("design", true);
                this.startActivity(i);
            } else {
                ChartUtils.showPaywallDialog(this, item.getTitle());
            }

        } else if (id == R.id.action_open_text_chart) {
            // Request code 10 reads one chart from the picked text file, one field a line: name,
            // month, day, year, "HH:MM", a line it skips, place.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain"), 10);
            return true;
        } else if (id == R.id.action_open_wheel_png) {
            // Request code 1 writes the chart wheel as a PNG into the new document (ChartFileTask kind 0).
            startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType("image/png")
                    .putExtra(Intent.EXTRA_TITLE, "chartWheel.png"), 1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The PNG is written on a background thread by ChartFileTask kind 0, which receives the
        // indefinite snackbar shown meanwhile.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Snackbar progress = Snackbar.make(chartImage,
                    chartImage.getResources().getText(R.string.txt_wheel), Snackbar.LENGTH_INDEFINITE);
            progress.show();
            new Thread(new ChartFileTask(this, uri, progress, (byte) 0)).start();
        }

        // The folder grant is made persistent for read and write, and its Uri is stored under
        // "fileStorageUri". ChartFileTask kind 1 then produces the PDF off the main thread.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Persist access to the chosen folder and remember its Uri
            Uri treeUri = data.getData();
            Snackbar previewIndicator = Snackbar.make(chartImage, "Wait until the PDF is created", Snackbar.LENGTH_INDEFINITE);
            previewIndicator.show();
            // requireNonNull throws here when no Uri came back, before the preference is written.
            getContentResolver().takePersistableUriPermission(
                    Objects.requireNonNull(data.getData()),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            prefs.edit()
                    .putString("fileStorageUri", treeUri == null ? null : treeUri.toString())
                    .apply();
            new Thread(new ChartFileTask(this, treeUri, previewIndicator, (byte) 1)).start();
        }

        if (requestCode == 10 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String line = "";
            try {
                // A read IOException is rethrown unchecked and does not reach the error toast
                // below.
                line = StringUtils.readText(this, uri);
            } catch (final IOException e) {
                throw new RuntimeException(e);
            }
            if(!line.isEmpty()) {
                try {
                String[] lines = line.split("\n");
                String[] timeOfBirth = lines[4].split(":");
                String hour = timeOfBirth[0];
                String minute = timeOfBirth[1];
                this.datePicker.updateDate(Integer.parseInt(lines[3]), Integer.parseInt(lines[1])-1, Integer.parseInt(lines[2]));
                this.timePicker.setHour(Integer.parseInt(hour));
                this.timePicker.setMinute(Integer.parseInt(minute));
                this.editText.setVisibility(View.VISIBLE);
                this.editText.setHint(lines[6]);
                this.suggestionList.setVisibility(View.VISIBLE);
                currentChart.label = lines[0];
                // loadChart, which onResume runs next, keeps the name for the rebuilt chart
                pendingChartName = lines[0];
                // Unlike onCreate and updateTitle, every word after the first goes into the
                // subtitle: "Alpha Beta Gamma" gives "ALPHA" and "BETA GAMMA". A single word gives
                // an empty subtitle rather than none.
                String[] nameText = currentChart.label.split(" ");
                String nameParts = nameText[0];
                StringBuilder namePe = new StringBuilder();
                for (int i = 1; i < nameText.length; i++) {
                    namePe.append(" ").append(nameText[i]);
                }
                Objects.requireNonNull(this.getSupportActionBar()).setTitle(nameParts.toUpperCase());
                Objects.requireNonNull(this.getSupportActionBar()).setSubtitle(namePe.toString().toUpperCase());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_toast_tttxt), Toast.LENGTH_LONG).show();
                } catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_toast_tterror), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.txt_toast_tterror), Toast.LENGTH_LONG).show();
                return;
            }

        }


    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // When ZoomHelper consumes the event, for example during a pinch on chartImage, normal
        // view dispatch is skipped.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        Log.i("Touch", "Touched");
        // Only logs the action; the pointer index and id are read but not used. Extra pointers log
        // as "DOWN"/"UP" like the first, and a cancel logs as "UP".
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Single pointer contact
                Log.i("Touch", "DOWN");
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.i("Touch", "UP");
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Multiple pointers contact
                Log.i("Touch", "DOWN");
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                Log.i("Touch", "UP");
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                Log.i("Touch", "UP");
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.i("Touch", "MOVE");
                break;
            }
        }

        // The result comes from the superclass, so logging never changes how the event is handled.
        return super.onTouchEvent(event);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate and before onResume. The pickers and zone restored here are what
        // onResume recomputes from. The keys must match onSaveInstanceState.
        super.onRestoreInstanceState(savedInstanceState);
        this.datePicker.updateDate(savedInstanceState.getInt("year"),
                savedInstanceState.getInt("month"),
                savedInstanceState.getInt("day"));
        this.timePicker.setHour(savedInstanceState.getInt("hour"));
        this.timePicker.setMinute(savedInstanceState.getInt("minute"));
        this.timeZone = savedInstanceState.getString("timeZone");

        String charttext = savedInstanceState.getString("chartName");
        // The saved chart is found again by label; with no match, or with savedCharts null or
        // empty, currentChart stays as onCreate left it.
        if (charttext != null && this.savedCharts != null && !this.savedCharts.isEmpty()) {
            Iterator cItr = this.savedCharts.iterator();
            while (cItr.hasNext()) {
                ChartData chart = (ChartData) cItr.next();
                if (charttext.equals(chart.label)) {
                    this.currentChart = chart;
                    break;
                }
            }
        }

        // Uses the typed getSerializable from API 34 on and the untyped one below it.
        this.city = (CityRecord) (Build.VERSION.SDK_INT >= 34
                ? savedInstanceState.getSerializable("city", CityRecord.class)
                : savedInstanceState.getSerializable("city"));
        julDay = savedInstanceState.getDouble("julDay");

        if (this.city != null) {
            // applyCity recomputes julDay from the restored pickers and runs loadChart, so the
            // julDay restored just above is overwritten; onResume then runs loadChart again.
            this.applyCity(city);
        }

        // Restore chart mode and spinner visibility
        this.showPicker = savedInstanceState.getBoolean("spinners");
        topo = savedInstanceState.getBoolean("topo");
        this.refreshLayout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-apply theme colors
        if (this.suggestionList != null) this.suggestionList.setBackgroundColor(ColorUtils.surfaceColor(this));
        // Colours are applied on every resume so theme changes made on other screens show when
        // returning.
        if (dateTimeDrum != null) dateTimeDrum.applyColors();
        if(createFromButton != null) {
            editText.setBackground(ColorUtils.createFieldBackground(this));
            editText.setCompoundDrawableTintList(
                    ColorStateList.valueOf(ThemeUtils.accentColor(this)));
            // Alpha 179 out of 255 draws the zone text at about 70 % opacity.
            zoneText.setTextColor(ColorUtils.withAlpha(ThemeUtils.accentColor(this), 179));
            createFromButton.setBackground(ColorUtils.createFieldBackground(this));
            updateHeaderStyle();
        }
        // Apply the theme gradient
        ChartUtils.applyGradientBackgrounds(this, ThemeUtils.primaryColor(this), ThemeUtils.secondaryColor(this));
        if (this.optionsMenu != null) ChartHelper.tintMenu(this.getApplicationContext(), this.optionsMenu);
        ChartHelper.tintFab(this.getApplicationContext(), this.mainFab);
        ChartHelper.tintFab(this.getApplicationContext(), this.secondaryFab);
        // An invisible fabArrowLeft turns sidereal mode on; nothing here turns it off again.
        if(fabArrowLeft.getVisibility() == View.INVISIBLE) siderealMode = true;
        refreshLayout();

        // Recompute chart with current date/time/location on resume
        String purchase = this.prefs.getString("purchase", "");
        appState.applyPurchase(purchase);
        // Always the plain field calculation, whatever topo or useAltCalc say; loadChart right
        // after applies those modes.
        julDay = ChartHelper.updateChartFromFields(this, this.chartImage,
                this.datePicker.getYear(), this.datePicker.getMonth(),
                this.datePicker.getDayOfMonth(), this.timePicker.getHour(),
                this.timePicker.getMinute(), timeZone, this.appState, this.siderealMode);
        loadChart();
    }

    /**
     * Only an unlabeled current chart with a non-empty pending name is replaced. It is replaced by
     * a saved chart with that label whose day lies within 1/1440 of a day; 0.000694 × 1440 = 1
     * minute. Otherwise currentChart, possibly null, is returned.
     */
    public final ChartData findSelectedChart() {
        if (currentChart != null && !pendingChartName.isEmpty()) {
            // An unnamed chart is looked up in the saved list by the pending name
            if (currentChart.label == null || currentChart.label.isEmpty()) {
                List currentList = (List) this.appState.charts.getValue();
                if (currentList == null) return currentChart;
                Iterator chart = currentList.iterator();
                while (chart.hasNext()) {
                    ChartData selected = (ChartData) chart.next();
                    // Only match chart with same name AND same date/time (within one minute)
                    if (pendingChartName.equals(selected.label) &&
                        Math.abs(selected.longitude - currentChart.longitude) < 0.0006944444444444445) {
                        return selected;
                    }
                }
                return currentChart;
            }
        }
        return currentChart;
    }

    /** Find an existing chart in savedCharts by name. */
    public final int indexOfChart(String name) {
        for (int i = 0; i < savedCharts.size(); i++) {
            if (name.equals(((ChartData) savedCharts.get(i)).label)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sets visibility for the picker mode or the list mode and swaps the main FAB icon to lock or
     * calendar. On layouts with createFromButton the picker mode is always forced and the one-time
     * setup runs.
     */
    public final void refreshLayout() {
        if (showPicker) {
            datePicker.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            sideB.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);

            zoneText.setVisibility(View.VISIBLE);
            if (this.suggestionList != null) {
                this.suggestionList.setVisibility(View.INVISIBLE);
                View sugList = this.suggestionList.findViewById(R.id.Listview);
                if (sugList != null) sugList.setVisibility(View.INVISIBLE);
            }
            mainFab.setImageResource(R.drawable.lock);

            ChartHelper.tintFab(this.getApplicationContext(), mainFab);

        } else {
            datePicker.setVisibility(View.INVISIBLE);
            timePicker.setVisibility(View.INVISIBLE);
            sideB.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.INVISIBLE);
            zoneText.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            if (this.suggestionList != null) {
                this.suggestionList.setVisibility(View.INVISIBLE);
                View sugList = this.suggestionList.findViewById(R.id.Listview);
                if (sugList != null) sugList.setVisibility(View.INVISIBLE);
            }
            // A 500 000 ms fade keeps the list's scrollbar visible for about eight minutes after
            // scrolling.
            listView.setScrollBarFadeDuration(500_000);
            mainFab.setImageResource(R.drawable.calendar);
            ChartHelper.tintFab(this.getApplicationContext(), mainFab);
        }


        if (this.createFromButton != null) {
            // The recursive call runs with showPicker true, so it takes the other branch and
            // recurses at most once.
            if (!showPicker) {
                showPicker = true;
                refreshLayout();
            } else {
                this.mainFab.setVisibility(View.GONE);
                this.secondaryFab.setVisibility(View.GONE);
                if (sideB != null) sideB.setVisibility(View.GONE);
                // Returns early when setup already ran or a needed field is missing; the FABs stay
                // hidden either way.
                if (this.viewsInitialized || this.editText == null || this.zoneText == null)
                    return;
                this.viewsInitialized = true;

                this.createFromButton.setOnClickListener(new ChartClickListener2(this, (byte) 7));
                ComponentHelper.applyMargin(this.editText, this.zoneText);

                this.headerText = findViewById(R.id.headerText);
                if (headerText != null && fabArrowLeft != null && fabArrowRight != null && prevButton != null) {
                    // Make the arrow buttons invisible and hide them from accessibility
                    View[] arrows = {fabArrowLeft, fabArrowRight, prevButton};
                    for (View arrow : arrows) {
                        // Alpha 0 hides the arrows but leaves them laid out and clickable; they
                        // are also removed from accessibility focus.
                        arrow.setAlpha(0.0F);
                        arrow.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                    // The header shows three resource strings, each trimmed and joined with " · ".
                    headerText.setText(getString(R.string.txt_mercury).trim() + " · " + getString(R.string.txt_eq_e_1_dot_1).trim() + " · " + getString(R.string.txt_jat_gpt_3_dot_2).trim());
                    headerText.setOnClickListener(new ChartClickListener2(this, (byte) 8));
                    updateHeaderStyle();
                }
            }
        }
    }

    /**
     * Safe to call before refreshLayout has found headerText, since it returns at once then.
     */
    public final void updateHeaderStyle() {
        TextView hView = this.headerText;
        if (hView == null) return;
        boolean expanded = (this.botView.getVisibility() == View.VISIBLE);
        // Move the guideline depending on whether the bottom view is shown
        Guideline guideline = findViewById(R.id.guideline);
        if (guideline != null) {
            // Moves the layout guideline to 32 % of the height when botView is visible and to 20 %
            // when it is not.
            guideline.setGuidelinePercent(expanded ? 0.32f : 0.20f);
        }
        if (expanded) {
            // The expanded header gets an accent-coloured box with a 12 dp corner radius and
            // surface-coloured text; the collapsed one gets the field background with accent text.
            GradientDrawable rounded = new GradientDrawable();
            rounded.setColor(ThemeUtils.accentColor(this));
            float corner = getResources().getDisplayMetrics().density * 12.0F;
            rounded.setCornerRadius(corner);
            hView.setBackground(rounded);
            hView.setTextColor(ColorUtils.surfaceColor(this));
        } else {
            hView.setBackground(ColorUtils.createFieldBackground(this));
            hView.setTextColor(ThemeUtils.accentColor(this));
        }
    }

    /**
     * Searches the saved charts for one whose day is within 1e-4 of julDay2, about 8.6 seconds. It
     * switches currentChart to that chart when the labels differ and titles the bar from its first
     * and second words. currentChart and its label must be non-null on this path.
     */
    public final void updateTitle(double julDay2) {
        if (appState.charts.getValue() == null) {
            return;
        }
        int size = ((List) appState.charts.getValue()).size();
        for (int i = 0; i < size; i++) {
            if (Math.abs(((ChartData) ((List) appState.charts.getValue()).get(i)).longitude - julDay2) < 1.0E-4d) {
                if (!currentChart.label.contentEquals(((ChartData) ((List) appState.charts.getValue()).get(i)).label)) {
                    currentChart = (ChartData) ((List) appState.charts.getValue()).get(i);
                }
                String[] nameText = currentChart.label.split(" ");
                ActionBar settings = this.getSupportActionBar();
                Objects.requireNonNull(settings);
                settings.setTitle(nameText[0].toUpperCase());
                if (nameText.length > 1) {
                    settings = this.getSupportActionBar();
                    Objects.requireNonNull(settings);
                    settings.setSubtitle(nameText[1].toUpperCase());
                } else {
                    settings = this.getSupportActionBar();
                    Objects.requireNonNull(settings);
                    settings.setSubtitle(null);
                }
                return;
            }
        }

        // No saved chart matches this julDay: derive the toolbar title from pendingChartName.
        if (!pendingChartName.isEmpty()) {
            String[] parts = pendingChartName.split(" ");
            Objects.requireNonNull(this.getSupportActionBar()).setTitle(parts[0].toUpperCase());
            Objects.requireNonNull(this.getSupportActionBar()).setSubtitle(parts.length > 1 ? parts[1].toUpperCase() : null);
        } else if (currentChart == null || currentChart.label.isEmpty()) {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle("new".toUpperCase());
            Objects.requireNonNull(this.getSupportActionBar()).setSubtitle("chart".toUpperCase());
        }
    }

    /**
     * Rebuilds currentChart from the pickers, timeZone, julDay and the city field, then renders it
     * in the active mode. It reads this.city, not any argument, so callers must set city first.
     */
    public final void loadChart() {
        currentChart = new ChartData();
        currentChart.placeName = (currentChart.location = "");
        currentChart.timeLabel = (currentChart.dateLabel = "");
        // Runs before the city is copied, so a saved chart matched here is the object that
        // receives the city's values.
        updateTitle(julDay);

        if (city != null) {
            currentChart.comment = city.name;
            currentChart.sunLongitude = city.longitude;
            currentChart.latitude = city.latitude;
        }

        String mainChart = prefs.getString("mainChart", "");
        // The chart built so far is passed in and replaced by the result of
        // createChartFromPickers.
        currentChart = ChartData.createChartFromPickers(this,
                julDay, datePicker, timePicker, timeZone, appState, currentChart);
        // an unsaved chart keeps the name that the title shows
        if (currentChart.label.isEmpty()) currentChart.label = pendingChartName;

        // Only the alternate branch stores a new julDay; the location-aware branch renders without
        // changing it.
        if (0.0 != currentChart.latitude && topo) {
            ChartHelper.updateChartFromDatePickerWithLocation(
                    this, currentChart, this.chartImage, this.appState,
                    this.siderealMode, this.datePicker, this.timePicker
            );
        } else if (useAltCalc) {
            julDay = ChartHelper.updateChartFromDatePicker(
                    this, currentChart, this.chartImage, this.appState,
                    this.siderealMode, this.datePicker, this.timePicker
            );
        } else {
            if (currentChart.label.equals(mainChart)) {
                ChartViewModel appState = this.appState;
                boolean siderealMode = this.siderealMode;
                // The same resource flag is passed to renderRing in both branches.
                int flag = 2131230900;
                ImageView chartImageView = this.chartImage;
                // Draws the wheel from both planet-state sets and the gates. Button clicks are
                // bound to the chart's day, then the ephemeris views, groups and planet details
                // are filled from stateGrid.
                ChartRenderer.renderRing(this, flag, chartImageView, currentChart.referencePlanetStates, currentChart.planetStates, currentChart.gates);
                ChartHelper.bindButtonClicks(this, currentChart.longitude, appState, true);

                ChartUtils.populateEphemerisViews(this, currentChart.stateGrid, false, siderealMode);
                ChartUtils.populateChartGroups(this, currentChart.stateGrid);
                ChartUtils.showPlanetDetails(this, currentChart.gates, currentChart.stateGrid, currentChart.longitude);
            } else {
                ChartViewModel appState = this.appState;
                boolean siderealMode = this.siderealMode;
                int flag = 2131230900;
                ImageView chartImageView = this.chartImage;
                ChartRenderer.renderRing(this, flag, chartImageView, currentChart.referencePlanetStates, currentChart.planetStates, currentChart.gates);
                ChartHelper.bindButtonClicks(this, currentChart.longitude, appState, true);

                ChartUtils.populateEphemerisViews(this, currentChart.stateGrid, false, siderealMode);
                ChartUtils.populateChartGroups(this, currentChart.stateGrid);
                ChartUtils.showPlanetDetails(this, currentChart.gates, currentChart.stateGrid, currentChart.longitude);
            }
        }
        // Leaves the city field so a restored or rebuilt chart does not keep the keyboard
        // attached.
        editText.clearFocus();
    }

    /**
     * The city's time zone becomes both currentChart.name and timeZone, and its name becomes the
     * chart comment and field hint. julDay is then recomputed from the unchanged pickers in that
     * zone, for example local noon read in the new zone instead of the old one.
     */
    public final void applyCity(CityRecord cityResult) {
        String location = cityResult.timeZone;
        String cityName = cityResult.name;

        if (currentChart == null) {
            currentChart = new ChartData();
        }
        currentChart.comment = cityName;
        currentChart.name = location;
        timeZone = location;
        currentChart.sunLongitude = cityResult.longitude;
        currentChart.latitude = cityResult.latitude;

        this.editText.setText("");
        this.editText.setHint(cityName);
        this.zoneText.setText(timeZone);
        this.suggestionList.setVisibility(View.INVISIBLE);
        this.datePicker.setVisibility(View.VISIBLE);
        this.timePicker.setVisibility(View.VISIBLE);
        this.editText.clearFocus();

        julDay = JulianDayCalculator.julianDayFrom(this.datePicker, this.timePicker, timeZone);
        // updateTitle runs with the new day before loadChart, which calls it again after replacing
        // currentChart.
        updateTitle(julDay);
        loadChart();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Every value written here has a matching read in onRestoreInstanceState; renaming a key
        // on one side breaks the restore.
        savedInstanceState.putDouble("julDay", julDay);

        savedInstanceState.putInt("year", datePicker.getYear());
        // The month is stored 0-based, as the picker returns it, and onRestoreInstanceState passes
        // it straight back to updateDate.
        savedInstanceState.putInt("month", datePicker.getMonth());
        savedInstanceState.putInt("day", datePicker.getDayOfMonth());
        savedInstanceState.putInt("hour", timePicker.getHour());
        savedInstanceState.putInt("minute", timePicker.getMinute());
        savedInstanceState.putString("timeZone", timeZone);

        // Save chart mode and spinner visibility
        savedInstanceState.putBoolean("spinners", this.showPicker);
        savedInstanceState.putBoolean("topo", topo);

        if (currentChart != null) {
            // Only the label is kept; the restore finds the chart again in savedCharts by that
            // label.
            savedInstanceState.putSerializable("chartName", currentChart.label);
        }

        // city may be null here; the restore then skips applyCity.
        savedInstanceState.putSerializable("city", city);

    }


}
