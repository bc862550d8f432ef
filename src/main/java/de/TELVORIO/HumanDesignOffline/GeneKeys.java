/*
 * Shows Gene Keys placements for a chart. onCreate reads the chart and a Julian day from the
 * intent, obtains a ChartViewModel and observes its charts LiveData with a ChartObserver that is
 * given the spinner's adapter. fillPlacements computes planet positions for a Julian day from the
 * view model's option and gates, writes them into personality and design TextViews, and attaches a
 * click listener to each. The chart and the texts of two info views go into the instance state and
 * are read back on restore. ZoomHelper sees each touch event before normal dispatch.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.lifecycle.LiveData;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.AppUtils;
import unnamed.ChartAdapter;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartObserver;
import unnamed.ChartViewModel;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.PlanetClickListener;
import unnamed.PlanetLayout;
import unnamed.SpinnerSelectListener;
import unnamed.ThemeUtils;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.ReflectionFactoryHolder;

/**
 * Zeigt die Gene Keys eines Charts zum übergebenen Julianischen Datum.
 */
public class GeneKeys extends NavigationDrawerActivity 
{
    // Chart data passed via Intent
    public ChartData chart;

    /**
     * Returns this screen's toolbar id.
     */
    @Override
    public final int getContainerId() { return R.id.toolbar_genekeys; }

    // -----------------------------------------------------------------------
    //  Helpers
    // -----------------------------------------------------------------------

    public final void fillPlacements(double jd) {
        getApplicationContext();
        // Requires viewModel to be set, which onCreate does only when the class name resolves; its
        // option and gates parameterize the computation for the given Julian day.
        Planet[][] spanned = Planet.computeSpanned(jd, this.viewModel.option, this.viewModel.gates);

        // Each layout entry supplies a sign index and signStart, which fill the two arguments of
        // act_gate_format for one view.
        PlanetLayout planetsSet = new PlanetLayout(spanned);

        TextView ph1 = findViewById(R.id.personality_sun);
        TextView ph2 = findViewById(R.id.design_sun);
        TextView ph3 = findViewById(R.id.personality_earth);
        TextView ph4 = findViewById(R.id.design_earth);

        TextView ph5 = findViewById(R.id.personality_moon);
        TextView ph6 = findViewById(R.id.design_moon);

        TextView ph7 = findViewById(R.id.personality_NorthNode);
        TextView ph8 = findViewById(R.id.design_NorthNode);
        TextView ph9 = findViewById(R.id.personality_SouthNode);
        TextView ph10 = findViewById(R.id.design_SouthNode);
        TextView ph11 = findViewById(R.id.personality_node);

        // Views and layout entries are paired one by one in this block, so a view's text and its
        // click listener below must be changed together.
        ph1.setText(this.getString(R.string.act_gate_format, planetsSet.first.sign.index, planetsSet.first.signStart));
        ph2.setText(this.getString(R.string.act_gate_format, planetsSet.second.sign.index, planetsSet.second.signStart));
        ph3.setText(this.getString(R.string.act_gate_format, planetsSet.third.sign.index, planetsSet.third.signStart));
        ph4.setText(this.getString(R.string.act_gate_format, planetsSet.fourth.sign.index, planetsSet.fourth.signStart));
        ph5.setText(this.getString(R.string.act_gate_format, planetsSet.fifth.sign.index, planetsSet.fifth.signStart));        ph6.setText(this.getString(R.string.act_gate_format, planetsSet.seventh.sign.index, planetsSet.seventh.signStart));
        ph7.setText(this.getString(R.string.act_gate_format, planetsSet.sixth.sign.index, planetsSet.sixth.signStart));
        ph8.setText(this.getString(R.string.act_gate_format, planetsSet.eighth.sign.index, planetsSet.eighth.signStart));
        ph9.setText(this.getString(R.string.act_gate_format, planetsSet.ninth.sign.index, planetsSet.ninth.signStart));
        ph10.setText(this.getString(R.string.act_gate_format, planetsSet.eleventh.sign.index, planetsSet.eleventh.signStart));
        ph11.setText(this.getString(R.string.act_gate_format, planetsSet.tenth.sign.index, planetsSet.tenth.signStart));

        // Each listener gets the whole layout and a distinct byte code from 0 to 10, one per view.
        ph1.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 3));
        ph2.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 5));
        ph3.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 6));
        ph4.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 7));
        ph5.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 8));
        ph7.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 9));
        ph9.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 10));
        ph8.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 0));
        ph11.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 1));
        ph10.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 2));
        ph6.setOnClickListener(new PlanetClickListener(this, planetsSet, (byte) 4));
        
        // LinkMovementMethod makes links in linkView's text clickable; linkView is assigned in
        // onCreate, so this method must run after it.
        this.linkView.setLinkTextColor(ThemeUtils.textColor(this));
        this.linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both info views are assigned in onCreate, and their texts are saved under "info" and
     * "info2".
     */
    public TextView infoView;
    public TextView linkView;
    public List cachedList;
    /**
     * Stays null when the view model's qualified class name cannot be resolved in onCreate.
     */
    public ChartViewModel viewModel;

    // -----------------------------------------------------------------------
    //  Options menu
    // -----------------------------------------------------------------------

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Every item is handed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // ZoomHelper gets the first claim on each touch, and normal dispatch runs only if it does
        // not consume the event.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this)
            || super.dispatchTouchEvent(ev);
    }

    // -----------------------------------------------------------------------
    //  State save/restore
    // -----------------------------------------------------------------------
    
    @Override public final void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Missing keys restore as empty text; this callback runs after onCreate, so both views are
        // already assigned.
        this.infoView.setText(savedInstanceState.getString("info", ""));
        this.linkView.setText(savedInstanceState.getString("info2", ""));
        if (savedInstanceState.containsKey("chart")) {
            // From SDK 34 the typed getSerializable overload is used; below that, the untyped one
            // with a cast.
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                chart = (ChartData) savedInstanceState.getSerializable("chart", ChartData.class);
            } else {
                chart = (ChartData) savedInstanceState.getSerializable("chart");
            }
        }
    }

    @Override public final void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        outState.putString("info", infoView.getText().toString());
        outState.putString("info2", linkView.getText().toString());
        // The chart is saved next to the texts, so a re-created activity keeps the same chart.
        outState.putSerializable("chart", chart);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genekeys);
        Toolbar toolbar = findViewById(R.id.toolbar_genekeys);
        
        toolbar.setTitleTextColor(ThemeUtils.textColor(GeneKeys.this));
        
        setSupportActionBar(toolbar);

        Intent extras = getIntent();
        // ChartData ist Serializable und wird als Extra übergeben.
        this.chart = ThemeUtils.getExtra(extras, "chart", ChartData.class);
        // Falls back to 0 when the intent carries no julDay extra.
        double julianDate = extras.getDoubleExtra("julDay", 0);
        
        Spinner spinner = findViewById(R.id.sync_spinner);
        int accent = ThemeUtils.accentColor(this);
        ChartAdapter adapter = new ChartAdapter(this, accent);
        // The adapter starts with a hint entry before any chart arrives.
        adapter.add(getString(R.string.sync_hint));
        
        this.infoView = findViewById(R.id.spinner_one);
        this.linkView = findViewById(R.id.spinner_two);
        infoView.setText(R.string.one_spinner);
        
        // ViewModel holen; es überlebt Konfigurationsänderungen.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras creationExtras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, creationExtras);
        // The key follows the DefaultKey prefix plus the qualified name, so the same instance
        // comes back after a configuration change.
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // With a null name, viewModel stays null, no observer or spinner listener is set, and
        // ChartHelpers.throwArgument receives the message below.
        if (qualifiedName != null) {
            this.viewModel = (ChartViewModel) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

            // Gespeicherten Standard-Chart nur beim Neustart lesen, nicht bei
            // wiederhergestelltem Zustand (savedInstanceState != null).
            String defaultRepr = savedInstanceState == null
                    ? getSharedPreferences("settings", MODE_PRIVATE).getString("mainChart", "")
                    : "";

            LiveData lvData = viewModel.charts;
            // Observed with this activity as lifecycle owner; the observer also gets the spinner,
            // the default chart string and the Julian day.
            if (lvData != null) {
                lvData.observe(this, new ChartObserver(this, adapter, spinner, defaultRepr, julianDate));
            }

            // The spinner listener is set only on this successful path.
            spinner.setOnItemSelectedListener(new SpinnerSelectListener(this,(byte) 1));
            return;
        }
        ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");

    }

}
