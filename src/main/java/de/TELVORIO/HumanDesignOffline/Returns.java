/*
 * Drives the planet-returns screen, a drawer activity whose state sits in public fields that
 * helper objects constructed with this activity can reach. onCreate stops early unless
 * requireAccess passes, then sets up the toolbar and fetches the shared ChartViewModel. It applies
 * the stored purchase string to the model, caches the model's option and gates, locates views, and
 * starts observing charts through a ResultDispatcher2. Computed Julian days and the ten date lists
 * survive recreation through onSaveInstanceState and the restore branch of onCreate, which share
 * key names. The save button is clickable only when datePersonality exists. onResume repaints
 * fourteen rows of four cells in theme colours.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.ChartAdapter;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.SynchronizedFormat;
import unnamed.ChartViewModel;
import unnamed.ClickHandler2;
import unnamed.Gate;
import unnamed.ChartUtils;
import unnamed.LayoutUtils;
import unnamed.NavigationDrawerActivity;
import unnamed.Planet;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultDispatcher2;
import unnamed.ThemeUtils;
import com.aghajari.zoomhelper.ZoomHelper;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;

public class Returns extends NavigationDrawerActivity {

    /**
     * Fallback spinner position used when planetPosition is missing from a restore bundle.
     */
    public final static int DEFAULT_POSITION = 0;
    public int oppositionPosition;
    public int planetPosition;
    public ChartViewModel viewModel;
    public Spinner planetSpinner;
    public Spinner oppositionSpinner;
    public Spinner signSpinner;
    public SynchronizedFormat chartData;
    public Gate[] planetInfos;
    /**
     * Persisted under the key "juldays" and null until computed or restored.
     */
    public double[][] julianDays;
    public TextView statusText;
    public View designContainer, personalityContainer, oppositionContainer;
    public ImageView designIcon, personalityIcon, oppositionIcon;
    public ChartData chartCalculator;
    public ChartAdapter dataHolder;
    /**
     * Set to the Julian day of the moment onCreate runs.
     */
    public double currentJulianDay;
    public List items;
    public TextView resultText;
    public ScrollView bottomScroll;
    public ScrollView topScroll;
    public FloatingActionButton fab;
    public boolean chartReady;
    public StringBuilder reportBuilder;
    /**
     * Date lists persisted as string array lists; a non-null datePersonality is what enables the
     * save button.
     */
    public ArrayList datePersonality, datePersonalityFirst, datePersonalityOpposite, datePersonalityOppositeFirst,
            dateDesign, dateDesignOpposite, prevDatePersonality, prevDatePersonalityOpposite, prevDateDesign,
            prevDateDesignOpposite;
    public ArrayAdapter planetAdapter;
    public Planet[][] aspectGrid;
    public ArrayAdapter oppositionAdapter;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // ZoomHelper gets first chance at every touch; if it consumes the event, normal dispatch
        // to views is skipped.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(ev, this) || super.dispatchTouchEvent(ev);
    }

    @Override
    public final int getContainerId() {
        // Gives the drawer base class the toolbar's id.
        return R.id.toolbar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // ==== Standard Setup ====
        super.onCreate(savedInstanceState);
        // When access is refused, the method returns before the layout is set, so none of the view
        // fields are assigned.
        if (!requireAccess(3)) return;
        setContentView(R.layout.activity_returns);

        // ==== Toolbar ====
        Toolbar toolbarMenu = findViewById(R.id.toolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbarMenu);
        setSupportActionBar(toolbarMenu);

        // ==== ViewModel (default key) ====
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Same default-key lookup as a plain get(Class), so this instance is shared with any other
        // default lookup of ChartViewModel in this store.
        viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        SharedPreferences prefsFile = getSharedPreferences("settings", MODE_PRIVATE);
        // Runs before option and gates are read, so those two reads reflect the applied purchase;
        // a missing entry passes the empty default.
        viewModel.applyPurchase(prefsFile.getString("purchase", ""));
        chartData = viewModel.option;
        planetInfos = viewModel.gates;
        // ==== View + Button ====
        designContainer = findViewById(R.id.planetDesignReturns);
        personalityContainer = findViewById(R.id.planetPersonalityReturns);
        oppositionContainer = findViewById(R.id.planetOppositeReturns);
        oppositionSpinner = findViewById(R.id.spinnerReturnOpposite);

        // Every container holds its own view with id planetIcon, so each search is scoped to its
        // container; an activity-wide search would return the same icon three times.
        designIcon = designContainer.findViewById(R.id.planetIcon);
        personalityIcon = personalityContainer.findViewById(R.id.planetIcon);
        oppositionIcon = oppositionContainer.findViewById(R.id.planetIcon);

        // LiveData delivers only once the activity is started, after onCreate returns, so the
        // fields assigned below are already set when the dispatcher first runs.
        viewModel.charts.observe(this, new ResultDispatcher2(this, (byte) 9));

        double curJD = AstroUtils.toJulianDay(Calendar.getInstance());
        currentJulianDay = curJD;

        planetSpinner = findViewById(R.id.spinnerReturnPlanet);
        signSpinner = findViewById(R.id.spinnerReturnSign);
        statusText = findViewById(R.id.statusReturnText);
        statusText.setText(getString(R.string.note_atmospheric_shifts));

        fab = findViewById(R.id.returnSavedButton);
        fab.setColorFilter(ThemeUtils.textColor(this));
        // Disabled until the restored state shows there is something to save.
        fab.setClickable(false);

        resultText = findViewById(R.id.scrollReturnSavedText);
        bottomScroll = findViewById(R.id.scrollReturnSaved);
        topScroll = findViewById(R.id.scrollReturnScrollView);

        if (savedInstanceState != null) {
            planetPosition = savedInstanceState.getInt("planetPosition");
            // From API 34 the typed getSerializable overload is used; older releases fall back to
            // the untyped call and a cast. A missing key leaves julianDays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                julianDays = (double[][]) savedInstanceState.getSerializable("juldays", double[][].class);
            } else {
                Serializable serializable = savedInstanceState.getSerializable("juldays");
                julianDays = (double[][]) serializable;
            }
            oppositionPosition = savedInstanceState.getInt("spinnerReturnOppositionPosition");

            datePersonality = savedInstanceState.getStringArrayList("datePersonality");
            datePersonalityFirst = savedInstanceState.getStringArrayList("datePersonalityFirst");
            datePersonalityOpposite = savedInstanceState.getStringArrayList("datePersonalityOpposite");
            datePersonalityOppositeFirst = savedInstanceState.getStringArrayList("datePersonalityOppositeFirst");
            dateDesign = savedInstanceState.getStringArrayList("dateDesign");
            dateDesignOpposite = savedInstanceState.getStringArrayList("dateDesignOpposite");
            prevDatePersonality = savedInstanceState.getStringArrayList("prevDatePersonality");
            prevDatePersonalityOpposite = savedInstanceState.getStringArrayList("prevDatePersonalityOpposite");
            prevDateDesign = savedInstanceState.getStringArrayList("prevDateDesign");
            prevDateDesignOpposite = savedInstanceState.getStringArrayList("prevDateDesignOpposite");

            if (datePersonality != null) {
                fab.setClickable(true);
            }

        }


        // Setting a click listener makes a view clickable again, which is why clickability is
        // reapplied right after it.
        fab.setOnClickListener(new ClickHandler2(this, (byte) 14));
        // Ends enabled only if datePersonality was restored; a first launch has no bundle, so the
        // button stays disabled.
        fab.setClickable(datePersonality != null);

    }

    // ---- Menu ----
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_returns, menu);
        ChartHelper.tintMenu(getApplicationContext(), menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, is left to the base class.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    // ---- Lifecycle States ----
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onStart with a non-null bundle and rereads the value onCreate already
        // restored, defaulting to 0 when the key is absent.
        planetPosition = savedInstanceState.getInt("planetPosition", DEFAULT_POSITION);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Colours are fetched on every resume, so a theme change made while the screen was paused
        // is applied on return.
        int lightGrey = ThemeUtils.primaryColor(this);
        int paleGrey = ThemeUtils.secondaryColor(this);

        final int ROW_START = 1;
        final int ROW_END   = 14;

        // Rows 1 to 14 inclusive; each row has four cells whose ids are found by name from a
        // prefix and the row index.
        for (int designRow = ROW_START; designRow <= ROW_END; designRow++) {

            int designId = getResources().getIdentifier(
                    ActivityUtils.indexedName(designRow,"design_"),
                    "id",
                    getPackageName());

            int personalityId = getResources().getIdentifier(
                    ActivityUtils.indexedName(designRow,"personality_"),
                    "id",
                    getPackageName());

            int logicalId = getResources().getIdentifier(
                    ActivityUtils.indexedName(designRow,"design2_"),
                    "id",
                    getPackageName());

            int returnsLineId = getResources().getIdentifier(
                    ActivityUtils.indexedName(designRow,"personality2_"),
                    "id",
                    getPackageName());


            // design_ and design2_ cells take the primary colour while personality_ and
            // personality2_ take the secondary, so each row alternates. A name absent from the
            // layout yields no view, and the null checks skip that cell.
            View designView = findViewById(designId);
            if (designView != null) designView.setBackgroundColor(lightGrey);

            View personalityView = findViewById(personalityId);
            if (personalityView != null) personalityView.setBackgroundColor(paleGrey);

            View logicalView = findViewById(logicalId);
            if (logicalView != null) logicalView.setBackgroundColor(lightGrey);

            View returnsView = findViewById(returnsLineId);
            if (returnsView != null) returnsView.setBackgroundColor(paleGrey);

            // Each cell's text takes black or white, whichever reads on the colour it sits on.
            tintTexts(designView, contrastingTextColor(lightGrey));
            tintTexts(personalityView, contrastingTextColor(paleGrey));
            tintTexts(logicalView, contrastingTextColor(lightGrey));
            tintTexts(returnsView, contrastingTextColor(paleGrey));
        }

        // Runs after the row loop with the same two colours.
        ChartUtils.applyGradientBackgrounds(this, lightGrey, paleGrey);

    }


    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("planetPosition", planetPosition);
        // double[][] is serializable as a plain array of arrays, and a null value is stored and
        // comes back as null.
        savedInstanceState.putSerializable("juldays", julianDays);
        savedInstanceState.putInt("spinnerReturnOppositionPosition", oppositionPosition);

        // These keys match the ones onCreate reads. Null lists are stored as null, so a screen
        // with nothing computed still comes back with the save button disabled.
        savedInstanceState.putStringArrayList("datePersonality", datePersonality);
        savedInstanceState.putStringArrayList("datePersonalityFirst", datePersonalityFirst);
        savedInstanceState.putStringArrayList("datePersonalityOpposite", datePersonalityOpposite);
        savedInstanceState.putStringArrayList("datePersonalityOppositeFirst", datePersonalityOppositeFirst);
        savedInstanceState.putStringArrayList("dateDesign", dateDesign);
        savedInstanceState.putStringArrayList("dateDesignOpposite", dateDesignOpposite);
        savedInstanceState.putStringArrayList("prevDatePersonality", prevDatePersonality);
        savedInstanceState.putStringArrayList("prevDatePersonalityOpposite", prevDatePersonalityOpposite);
        savedInstanceState.putStringArrayList("prevDateDesign", prevDateDesign);
        savedInstanceState.putStringArrayList("prevDateDesignOpposite", prevDateDesignOpposite);

    }

}
