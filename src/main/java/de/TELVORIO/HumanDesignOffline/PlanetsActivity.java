/*
 * Shows details for one of thirteen bodies chosen from a spinner. A fixed name list fills the
 * adapter, ItemSelectionListener with selector 3 handles each selection and receives the adapter,
 * and the optional planetName intent extra picks the first selection. The chart view model is
 * looked up in this activity's store, and the options menu comes from the shared drawer activity's
 * helpers.
 */
package de.TELVORIO.HumanDesignOffline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import unnamed.AppUtils;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ItemSelectionListener;
import unnamed.NavigationDrawerActivity;
import unnamed.ReflectionFactoryHolder;

public class PlanetsActivity extends NavigationDrawerActivity {

    public static final int DEFAULT_INDEX = 0;
    public TextView planetLabel;
    public ImageView planetImage;

    @Override
    public final int getContainerId() {
        return R.id.toolbarPlanets;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the spinner, image and text views are looked up.
        setContentView(R.layout.planet_details_layout);

        Toolbar toolbar = findViewById(R.id.toolbarPlanets);
        ChartHelper.tintToolbar(this.getApplicationContext(), toolbar);
        setSupportActionBar(toolbar);

        String planetName = getIntent().getStringExtra("planetName");
        Spinner spinner = findViewById(R.id.planetDetailSpinner);
        planetImage = findViewById(R.id.planetImageView);
        planetLabel = findViewById(R.id.planetTextView);

        this.getSharedPreferences("settings", 0);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // With no qualified name there is no key; throwArgument is called and onCreate goes no
        // further, so the spinner is left without an adapter.
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.planets_spinner_entry);

        // The order of these entries is the spinner position order; for example, North Node sits
        // at position 3.
        adapter.add("Sun");
        adapter.add("Earth");
        adapter.add("Moon");
        adapter.add("North Node");
        adapter.add("South Node");
        adapter.add("Mercury");
        adapter.add("Venus");
        adapter.add("Mars");
        adapter.add("Jupiter");
        adapter.add("Saturn");
        adapter.add("Uranus");
        adapter.add("Neptune");
        adapter.add("Pluto");
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new ItemSelectionListener(this, adapter, (byte) 3));

        // Without the extra, the spinner stays on its first entry, Sun.
        if (planetName != null) {
            int i = 0;

            while (i < adapter.getCount()) {
                String adapterItem = (String) adapter.getItem(i);
                // Names are compared in lower case using the default locale, so an extra of "north
                // node" selects "North Node" at position 3; a name with no match leaves the
                // selection unchanged.
                if (!planetName.toLowerCase().equals(adapterItem.toLowerCase())) {
                    ++i;
                } else {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.setupOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The upgrade handler gets the item first; the superclass sees it only when that handler
        // returns false.
        return onUpgradeSelected(item) || super.onOptionsItemSelected(item);
    }
}
