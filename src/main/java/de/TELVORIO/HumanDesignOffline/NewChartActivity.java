/*
 * Runs a form for naming a new chart, choosing a gender and a location, and hands the filled
 * ChartData back to the caller as the activity result. onCreate gets the shared ChartViewModel,
 * observes its charts LiveData, and reads the stored purchase into maxCharts. It also renders the
 * chart image for the "julDay" extra and wires the input listeners. updateKeepButton picks one of
 * three button states from maxCharts, the size of chartsList and hasDuplicateChart, so chartsList
 * must be assigned before either of those is called. saveAndFinish copies the form into chart and
 * sets RESULT_OK, or leaves the screen open when the name is empty.
 */
package de.TELVORIO.HumanDesignOffline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.SynchronizedFormat;
import unnamed.ChartViewModel;
import unnamed.ResultDispatcher2;
import unnamed.CheckChangeListener;
import unnamed.DialogListener;
import unnamed.NavigationDrawerActivity;
import unnamed.SpinnerSelectionListener2;
import unnamed.TextChangeListener;
import unnamed.ThemeUtils;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ReflectionFactoryHolder;

public class NewChartActivity extends NavigationDrawerActivity {
    public ImageView chartImage;
    public ChartData chart;
    public double julDay;
    public EditText nameField;
    public EditText customField;
    public RadioButton maleButton;
    public RadioButton femaleButton;
    public Spinner countrySpinner;
    public Spinner regionSpinner;
    public Spinner cityOrZoneSpinner;
    public CheckBox dstCheckBox;
    public Button keepButton;
    /**
     * Holds ChartData entries, which hasDuplicateChart compares by label and longitude.
     */
    public ArrayList savedCharts;
    /**
     * Same value, 0, as Activity.RESULT_CANCELED.
     */
    public static final int RESULT_CANCELED = 0;
    public List chartsList;
    /**
     * A value of -1 means no limit, because updateKeepButton skips the limit branch for it.
     */
    public int maxCharts;
    public ArrayAdapter spinnerAdapter;
    public DialogListener dialogListener;


    /**
     * Reports a duplicate when a saved chart has the typed label but a different longitude than
     * julDay. With "Test" saved at 2451545.0, a julDay of 2451545.0 gives false and 2451546.0
     * gives true. The whole list is always scanned.
     */
    public final boolean hasDuplicateChart() {
        String name = nameField.getText().toString();
        boolean duplicate = false;
        for (int i = 0; i < chartsList.size(); i++) {
            ChartData savedChart = (ChartData) chartsList.get(i);
            if (savedChart.label.equals(name) & julDay != savedChart.longitude) {
                duplicate = true;
            }
        }
        return duplicate;
    }

    // Returns the "chart" Object as result and finishes the Activity
    public final void saveAndFinish() {
        Intent userInput = new Intent();
        // With an empty name, RESULT_CANCELED is set and a toast is shown, but the activity stays
        // open.
        if (TextUtils.isEmpty(nameField.getText())) {
            setResult(RESULT_CANCELED, userInput);
            Toast.makeText(this, "Put in a Name first", Toast.LENGTH_LONG).show();
        } else {
            chart.label = nameField.getText().toString();
            if (maleButton.isChecked()) {
                chart.title = "male";
            } else {
                chart.title = "female";
            }
            // The other two spinners are read only when the country spinner has a selection, so
            // their selections are expected to exist too.
            if (countrySpinner.getSelectedItem() != null) {
                chart.location = countrySpinner.getSelectedItem().toString();
                chart.timeLabel = regionSpinner.getSelectedItem().toString();
                chart.dateLabel = cityOrZoneSpinner.getSelectedItem().toString();
                chart.daylightSaving = dstCheckBox.isChecked();
            }
            // the custom field replaces the first spinner still at position 0
            if (!customField.getText().toString().equals("")) {
                // With the country at position 2 and the region at 0, the custom text goes to
                // timeLabel and location keeps the country spinner's text.
                if (countrySpinner.getSelectedItemPosition() == 0) {
                    chart.location = customField.getText().toString();
                }
                else {
                    if (regionSpinner.getSelectedItemPosition() == 0) {
                        chart.timeLabel = customField.getText().toString();
                    }
                    else {
                        if (cityOrZoneSpinner.getSelectedItemPosition() == 0) {
                            chart.dateLabel = customField.getText().toString();
                        }
                    }
                }
            }
            // Returned under the same "chart" key that MoonCycle reads from its intent.
            userInput.putExtra("chart", chart);
            setResult(RESULT_OK, userInput);
            finish();
        }
    }

    // Updates color, text and click action of the "keepButton"
    public final void updateKeepButton() {
        // max amount of charts already saved, user can't add another
        if (maxCharts <= chartsList.size() && maxCharts != -1 && !hasDuplicateChart()) {
            // function to Tint the Button Color
            keepButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purchase_disabled, null)));
            keepButton.setTag("keepButtonColor");
            keepButton.setText(R.string.keepButtonError);
            keepButton.setOnClickListener(v -> {
                Toast.makeText(this, "Sorry, you can only save up to " + maxCharts + " per free version. Upgrade to save more Charts.", Toast.LENGTH_LONG).show();
            });
        }
        // There is a chart with the same name already saved
        else if (hasDuplicateChart()) {
            keepButton.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.primaryColor(this)));
            Object[] objArray = new Object[]{nameField.getText().toString()};
            // The typed name is inserted into the duplicate message string.
            keepButton.setText((CharSequence) getString(R.string.keepButtonDuplicate, objArray));
            // on Click the user gets asked if he wants to overwrite the existing Chart
            keepButton.setOnClickListener(v -> {
                showOverwriteDialog();
            });
        } else {
            keepButton.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.primaryColor(this)));
            keepButton.setText(R.string.keepButton);
            keepButton.setOnClickListener(v -> {
                saveAndFinish();
            });
        }
    }

    // Asks whether the existing Chart should be overwritten
    public final void showOverwriteDialog() {
        // Create the builder with required parameters
        new AlertDialog.Builder(this)
                .setMessage(nameField.getText().toString() + " exists already!\nIf you click YES, the existing Chart will be deleted!\nDo you want to save it anyways? "+"\n\n")
                .setPositiveButton("Yes", dialogListener)
                .setNeutralButton("Cancel", dialogListener)
                .show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chart);
        chartImage = this.findViewById(R.id.imageChartNew);

        Toolbar toolbar = findViewById(R.id.toolbarNewChart);
        Context context = this.getApplicationContext();
        ChartHelper.tintToolbar(context, toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();

        // obtain the ChartViewModel under its default key
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String modelName = modelClass.getQualifiedName();
        if (modelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        ChartViewModel viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        // Observe the LiveData
        viewModel.charts.observe(this, new ResultDispatcher2(this, (byte) 6));
        // get the Viewobjects
        nameField = this.findViewById(R.id.nameEditText);
        nameField.addTextChangedListener(new TextChangeListener(this, (byte) 2));
        maleButton = findViewById(R.id.radioButtonM);
        femaleButton = findViewById(R.id.radioButtonF);
        customField = findViewById(R.id.nameEditText2);
        countrySpinner = findViewById(R.id.yearSpinner);
        regionSpinner = findViewById(R.id.timeSpinner);
        cityOrZoneSpinner = findViewById(R.id.dateSpinner);
        dstCheckBox = findViewById(R.id.checkBoxDST);
        keepButton = findViewById(R.id.keepButtonNewChart);

        // get How many Charts are allowed by the users purchase
        maxCharts = 5; // default before the purchase is applied
        // Stored purchases default to "free" here. The view model's maxItems then replaces the
        // starting value of 5.
        SharedPreferences sharedPrefs = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String purchase = sharedPrefs.getString("purchase", "free");
        viewModel.applyPurchase(purchase);
        maxCharts = viewModel.purchases.maxItems;

        ArrayList inputViews = new ArrayList();
        inputViews.add(nameField);
        inputViews.add(maleButton);
        inputViews.add(femaleButton);
        inputViews.add(countrySpinner);
        inputViews.add(regionSpinner);
        inputViews.add(cityOrZoneSpinner);
        inputViews.add(dstCheckBox);

        // Disable spinners
        regionSpinner.setEnabled(false);
        cityOrZoneSpinner.setEnabled(false);

        // ephemeris files directory
        SynchronizedFormat.createWithName(this.getApplicationContext().getFilesDir() + File.separator + "/ephe");

        // the chart from the intent, null if none was passed
        chart = ThemeUtils.getExtra(intent, "chart", ChartData.class);
        // A value of 0 means no extra was given, and that 0 is still passed to renderChart.
        julDay = intent.getDoubleExtra("julDay", 0);
        ChartHelper.renderChart(this, this.julDay, chartImage, viewModel);

        countrySpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this, (byte) 0));
        regionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this, (byte) 1));

        cityOrZoneSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(this, (byte) 2));
        maleButton.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 0));
        dialogListener = new DialogListener(this, (byte) 3);
        femaleButton.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 1));

        // This first listener saves directly, and any later updateKeepButton call replaces it.
        keepButton.setOnClickListener(v -> {
            saveAndFinish();
        });
    }

    /////////////////////////////////////
    /// Menu
    /////////////////////////////////////

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shared, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getContainerId() {
        // The base class gets the toolbar's id as this screen's container id.
        return R.id.toolbarNewChart;
    }

}
