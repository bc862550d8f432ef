/*
 * Shows a form for entering a city's name, latitude, longitude, country, region and time zone, and
 * hands saving to a ClickHandler2 built with this activity. onCreate binds the views into public
 * fields, fills the time-zone dropdown from the platform's zone IDs and then attaches the save
 * listener. The menu methods only inflate and tint the main menu and pass selections to the
 * superclass.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.TimeZone;

import unnamed.ChartHelper;
import unnamed.ClickHandler2;
import unnamed.NavigationDrawerActivity;

public class AddCityActivity extends NavigationDrawerActivity {

    /**
     * Public, so code holding this activity, such as the save handler, can read the entered
     * values; they stay null until onCreate has bound them.
     */
    public TextInputEditText nameField, latitudeField, longitudeField, countryField, regionField;
    public MaterialAutoCompleteTextView timeZoneField;
    public Button saveButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar); // dynamisch einfärben
        setSupportActionBar(toolbar);

        nameField = findViewById(R.id.editText_city);
        latitudeField = findViewById(R.id.editText_latitude);
        longitudeField = findViewById(R.id.editText_longitude);
        timeZoneField = findViewById(R.id.autoComplete_timezone);
        countryField = findViewById(R.id.editText_land);
        regionField = findViewById(R.id.editText_region);
        saveButton = findViewById(R.id.button_save_city);

        // Liste aller TimeZone-IDs laden
        String[] timeZones = TimeZone.getAvailableIDs();
        // The dropdown lists every ID the platform reports, in that order, so the suggestions
        // depend on the device's time-zone data.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, timeZones);
        timeZoneField.setAdapter(adapter);

        // The listener is attached only after every field is bound; it receives this activity and
        // code 0.
        saveButton.setOnClickListener(new ClickHandler2(this, (byte) 0));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu items into the ActionBar
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Tint all menu icons dynamically
        ChartHelper.tintMenu(getApplicationContext(), menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
