/*
 * Collects a booking request: name, date, time, email, phone, note, duration and language, with an
 * optional package banner chosen by the "package_version" intent extra. onCreate binds the views,
 * preselects the language from the device locale, sets up the toolbar, obtains the ChartViewModel
 * and observes its charts, then attaches BookingClickListener instances to the date field, time
 * field and send button. updateDate and updateTime copy the shared calendar field into the text
 * fields, so anything that changes calendar must call them to refresh what is shown.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.BookingClickListener;
import unnamed.ResultDispatcher2;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;
import unnamed.ThemeUtils;

public class BookingActivity extends NavigationDrawerActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getContainerId() {
        // onCreate looks up its toolbar under this same ID.
        return R.id.container_booking;
    }

    public TextInputEditText nameField, dateField, timeField, emailField, phoneField, noteField;
    public Spinner durationSpinner;
    public List timeSlots;

    public RadioButton englishRadio, germanRadio;

    /**
     * Calendar.MONTH is zero-based, hence the +1: day 5 of month index 0 prints as "05.01."
     * followed by the year.
     */
    public final void updateDate() {
        dateField.setText(String.format(Locale.getDefault(), "%02d.%02d.%d",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));
    }

    /**
     * Uses the 24-hour HOUR_OF_DAY field, so 9:05 pm prints as "21:05"; single digits are
     * zero-padded.
     */
    public final void updateTime() {
        timeField.setText(String.format(Locale.getDefault(), "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)));
    }

    /**
     * Shared by updateDate and updateTime; it starts at the moment the activity object is created.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * onCreate overwrites this with the intent extra and falls back to "free" when the extra is
     * missing.
     */
    public String packageVersion = "free";

    public View packageLayout;
    public TextView packageNameText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        Intent intent = getIntent();
        packageVersion = intent.getStringExtra("package_version");

        // getStringExtra returns null for an absent extra, and the equals calls further down would
        // then throw.
        if (packageVersion == null) {
            packageVersion = "free";
        }

        nameField = findViewById(R.id.editText_name);
        dateField = findViewById(R.id.editText_date);
        timeField = findViewById(R.id.editText_time);
        emailField = findViewById(R.id.editText_email);
        phoneField = findViewById(R.id.editText_phone);
        noteField = findViewById(R.id.editText_note);
        durationSpinner = findViewById(R.id.spinner_duration);

        RadioGroup languageGroup = findViewById(R.id.radioGroup_language);
        englishRadio = findViewById(R.id.radio_english);
        germanRadio = findViewById(R.id.radio_german);

        packageLayout = findViewById(R.id.booking_package);
        packageNameText = findViewById(R.id.booking_package_name);

        Locale currentLocale = Locale.getDefault();
        // Only the language code is compared, so "de" with any country selects German; every other
        // language selects English.
        if (currentLocale.getLanguage().equals("de")) {
            germanRadio.setChecked(true);
        } else {
            englishRadio.setChecked(true);
        }

        Toolbar toolbar = findViewById(R.id.container_booking);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setTitleTextColor(ThemeUtils.textColor(this));

        // ViewModel über den Standard-Schlüssel des Providers holen
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name; if ChartHelpers.throwArgument returns,
        // onCreate stops here and no listeners below are attached.
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        ChartViewModel viewModel = (ChartViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        LiveData savedCharts = viewModel.charts;
        // The observer is only registered when the view model exposes the saved charts.
        if (savedCharts != null) {
            // LiveData binds the observer to this activity's lifecycle: it gets updates only while
            // the activity is active and is removed when the activity is destroyed.
            savedCharts.observe(this, new ResultDispatcher2(this, (byte) 0));
        }

        dateField.setOnClickListener(new BookingClickListener(this, (byte) 1));

        timeField.setOnClickListener(new BookingClickListener(this, (byte) 2));

        boolean oneMonth = packageVersion.equals("one_month");
        boolean premiumPack = packageVersion.equals("premium_pack");

        // Any other value, including "free", leaves packageLayout with the visibility set in the
        // layout file.
        if (oneMonth) {
            packageLayout.setVisibility(View.VISIBLE);
            packageNameText.setText(R.string.booking_title_1);
        } else if (premiumPack) {
            packageLayout.setVisibility(View.VISIBLE);
            packageNameText.setText(R.string.booking_title_2);
        }

        // The send button is not stored in a field; its listener gets this activity and code 0,
        // while the date and time fields use codes 1 and 2.
        findViewById(R.id.button_send_mail).setOnClickListener(new BookingClickListener(this, (byte) 0));

    }

}
