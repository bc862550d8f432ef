/*
 * Lets the user pick up to five stored charts in five spinners and shows which of twelve fixed
 * gates each chosen person activates, drawn over a vector drawable into a bitmap. For each chosen
 * chart, renderChart computes a design and a personality set of bodies, checks their sign indexes
 * against the gate list and records the person's index in one ConstraintTypeLists list per gate.
 * It then draws every named path of the drawable as a white base layer and overlays each gate's
 * group through PathDataParser.drawGroup. The spinner entries come from the planets list through
 * populateAdapters, so that list must be loaded and the adapters refilled before renderChart maps
 * spinner positions back to charts. The drawable's paths and viewport size are parsed on the first
 * render and kept in static PathDataParser fields for later renders.
 */
package de.TELVORIO.HumanDesignOffline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.aghajari.zoomhelper.ZoomHelper;
import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.ChartLayoutUtils;
import unnamed.Planet;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import unnamed.ConstraintTypeLists;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.Gate;
import unnamed.MenuListAdapter;
import unnamed.NavigationDrawerActivity;
import unnamed.PathDataParser;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultDispatcher2;
import unnamed.SynchronizedFormat;

public class PentaActivity extends NavigationDrawerActivity {
    public static final int DEFAULT_SELECTION = 0;

    public Spinner groupSpinner;
    /**
     * Group spinner position restored from saved state; resetSpinnersOnGroupChange compares the
     * live position with it to detect a group switch.
     */
    public int groupPosition;
    public static final int DEFAULT_INDEX = 0;

    public ListView planetList;
    public boolean dataLoaded = false;
    public MenuListAdapter loader;
    /**
     * Holds ChartData entries in the order populateAdapters lists them, so spinner position p of 2
     * or more maps to index p - 2 here.
     */
    public List planets;
    /**
     * Gate table taken from the view model and passed to every Planet.computeBodies call.
     */
    public Gate[] planetTable;
    public SynchronizedFormat ephemeris;
    /**
     * Result of the last renderChart: one list of person indexes per gate, or an empty
     * ConstraintTypeLists when no person is selected.
     */
    public ConstraintTypeLists chartData;
    public View detailPanel;
    public Spinner spinnerFirst;
    public Spinner spinnerSecond;
    public Spinner spinnerThird;
    public Spinner spinnerFourth;
    public Spinner spinnerFifth;
    public ImageView chartView;
    public ArrayAdapter adapterFirst;
    public ArrayAdapter adapterSecond;
    public ArrayAdapter adapterThird;
    public ArrayAdapter adapterFourth;
    public ArrayAdapter adapterFifth;
    /**
     * Rebuilt on each render in spinner order, first to fifth; a person's index in this list is
     * the value stored in the constraint lists.
     */
    public ArrayList selectedPlanets;
    public TextView infoLabel1;
    public ImageView typeIconA;
    public TextView infoLabel2;
    public TextView infoLabel3;
    public TextView infoLabel4;
    public TextView infoLabel5;
    public TextView infoLabel6;
    public TextView infoLabel7;
    public TextView infoLabel8;
    public TextView infoLabel9;
    public ImageView typeIconB;
    public TextView infoLabel10;
    public ImageView typeIconC;
    public TextView infoLabel11;
    public ImageView typeIconD;
    public TextView infoLabel12;
    public ImageView typeIconE;
    public ChartViewModel viewModel;
    public AdapterView selectedAdapterView;

    @Override
    public final int getContainerId() {
        return R.id.pentaToolbar;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup, or findViewById would find nothing.
        setContentView(R.layout.pentagramm_layout);

        Toolbar toolbar = findViewById(R.id.pentaToolbar);
        ChartHelper.tintToolbar(getApplicationContext(), toolbar);
        // The toolbar is tinted before it becomes the support action bar.
        setSupportActionBar(toolbar);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        // Builds a provider over this activity's own ViewModelStore, so the model lives as long as
        // that store.
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.createKotlinClass(ChartViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // With no qualified name there is no key to look the model up by; throwArgument is called
        // and onCreate goes no further, so the model, observer and adapters stay unset.
        if (qualifiedName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }

        // The key is the default-key prefix plus the qualified class name, so each lookup with
        // this class returns the same instance from this store.
        viewModel = (ChartViewModel) resolver.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // The ephemeris option and the gate table are both read from the model once here and
        // reused by every render.
        ephemeris = viewModel.option;
        // The observer is tied to this activity as lifecycle owner and is built with selector 8 of
        // ResultDispatcher2.
        viewModel.charts.observe(this, new ResultDispatcher2(this, (byte) 8));
        planetTable = viewModel.gates;

        selectedPlanets = new ArrayList();
        loader = new MenuListAdapter(this);

        // The five adapters differ only in their item layout; they start empty and are filled by
        // populateAdapters.
        adapterFirst = new ArrayAdapter(this, R.layout.spinner_item_layout);
        adapterSecond = new ArrayAdapter(this, R.layout.spinner_item_layout_2);
        adapterThird = new ArrayAdapter(this, R.layout.spinner_item_layout_5);
        adapterFourth = new ArrayAdapter(this, R.layout.spinner_item_layout_1);
        adapterFifth = new ArrayAdapter(this, R.layout.spinner_item_layout_0);
    }

    /**
     * Refills all five adapters from scratch: two fixed entries each, then one label per chart in
     * list order, so positions 0 and 1 never stand for a person and the same chart sits at the
     * same position in every spinner. With three charts each spinner has five entries. The planets
     * list must be set first, since it is iterated without a null check.
     */
    public final void populateAdapters() {
        adapterFirst.clear();
        adapterSecond.clear();
        adapterThird.clear();
        adapterFourth.clear();
        adapterFifth.clear();

        adapterFirst.add("First person");
        adapterFirst.add("find most penta-gates");

        adapterSecond.add("Second person");
        adapterSecond.add("Find complementary Person");

        adapterThird.add("Third person");
        adapterThird.add("Find complementary Person");

        adapterFourth.add("Fourth person");
        adapterFourth.add("Find complementary Person");

        adapterFifth.add("Fifth Person");
        adapterFifth.add("Find complementary Person");

        // Clearing first means a second call with a changed list does not leave stale labels
        // behind.
        Iterator it = planets.iterator();
        while (it.hasNext()) {
            ChartData planet = (ChartData) it.next();
            adapterFirst.add(planet.label);
            adapterSecond.add(planet.label);
            adapterThird.add(planet.label);
            adapterFourth.add(planet.label);
            adapterFifth.add(planet.label);
        }
    }

    /**
     * Turns the five spinner choices into per-gate lists of person indexes, stores them in
     * chartData and draws the matching chart into chartView. A spinner on position 0 or 1 adds
     * nobody, and the same chart chosen in two spinners is added twice and gets two person
     * indexes.
     */
    public final void renderChart() {
        int firstSelectionIndex = spinnerFirst.getSelectedItemPosition();
        int secondSelectionIndex = spinnerSecond.getSelectedItemPosition();
        int thirdSelectionIndex = spinnerThird.getSelectedItemPosition();
        int fourthSelectionIndex = spinnerFourth.getSelectedItemPosition();
        int fifthSelectionIndex = spinnerFifth.getSelectedItemPosition();

        // The list is cleared so choices from an earlier render do not carry over.
        selectedPlanets.clear();
        // Each selection lists its own search only; the spinner listeners append to the list.
        loader.clear();

        // The two fixed entries are skipped by subtracting 2: spinner position 4 picks planets
        // index 2.
        if (firstSelectionIndex > 1) {
            selectedPlanets.add((ChartData) planets.get(firstSelectionIndex - 2));
        }
        if (secondSelectionIndex > 1) {
            selectedPlanets.add((ChartData) planets.get(secondSelectionIndex - 2));
        }
        if (thirdSelectionIndex > 1) {
            selectedPlanets.add((ChartData) planets.get(thirdSelectionIndex - 2));
        }
        if (fourthSelectionIndex > 1) {
            selectedPlanets.add((ChartData) planets.get(fourthSelectionIndex - 2));
        }
        if (fifthSelectionIndex > 1) {
            selectedPlanets.add((ChartData) planets.get(fifthSelectionIndex - 2));
        }

        // With nobody selected, chartData becomes empty and the method returns before drawing, so
        // chartView keeps the image it last showed.
        if (selectedPlanets.size() <= 0) {
            chartData = new ConstraintTypeLists();
            return;
        }

        ConstraintTypeLists constraints = new ConstraintTypeLists();
        // Gates that belong to the penta; each hit stores the index of the selected person
        int[] pentaGates = {1, 2, 5, 7, 8, 13, 14, 15, 29, 31, 33, 46};
        for (int personIndex = 0; personIndex < selectedPlanets.size(); personIndex++) {
            // The chart's longitude field is used as the time value for computeBodies and
            // getDesignTime.
            double julianDay = ((ChartData) selectedPlanets.get(personIndex)).longitude;
            // The flag is false for this set and true for the design set below.
            Planet[] personality = Planet.computeBodies(this.ephemeris, julianDay, false, this.planetTable);
            // The design sun lies 88 degrees before the personality sun
            double designJulianDay = AstroUtils.getDesignTime((personality[0].longitude + 272.0) % 360.0, julianDay, this.ephemeris);
            Planet[] design = Planet.computeBodies(this.ephemeris, designJulianDay, true, this.planetTable);
            // Row 0 holds the design bodies and row 1 the personality bodies; both rows replace
            // the arrays first allocated here.
            Planet[][] positions = new Planet[2][13];
            positions[0] = design;
            positions[1] = personality;
            ChartLayoutUtils.applyActivations(design, personality, design, personality);

            // The bound 12 equals the length of pentaGates.
            for (int gateIndex = 0; gateIndex < 12; gateIndex++) {
                int gate = pentaGates[gateIndex];
                boolean active = false;
                // The loop runs over the design array's length and reads the personality array at
                // the same positions, so the personality set must be at least as long.
                for (int position = 0; position < positions[0].length; position++) {
                    // A gate counts as active when any design or personality body has a sign index
                    // equal to the gate number.
                    if (positions[0][position].sign.index == gate) {
                        active = true;
                    }
                    if (positions[1][position].sign.index == gate) {
                        active = true;
                    }
                }
                // A gate hit by several planets of one person still adds that person only once.
                // guidelineTargets gets the gate number once per matching person, so it can hold the
                // same gate several times.
                if (active) {
                    // Each gate number has its own target list; a person active in gates 1 and 13
                    // goes into both leftTargets and centerTargets.
                    switch (gate) {
                        case 1:
                            constraints.leftTargets.add(personIndex);
                            constraints.guidelineTargets.add(1);
                            break;
                        case 2:
                            constraints.topTargets.add(personIndex);
                            constraints.guidelineTargets.add(2);
                            break;
                        case 5:
                            constraints.rightTargets.add(personIndex);
                            constraints.guidelineTargets.add(5);
                            break;
                        case 7:
                            constraints.bottomTargets.add(personIndex);
                            constraints.guidelineTargets.add(7);
                            break;
                        case 8:
                            constraints.baselineTargets.add(personIndex);
                            constraints.guidelineTargets.add(8);
                            break;
                        case 13:
                            constraints.centerTargets.add(personIndex);
                            constraints.guidelineTargets.add(13);
                            break;
                        case 14:
                            constraints.centerXTargets.add(personIndex);
                            constraints.guidelineTargets.add(14);
                            break;
                        case 15:
                            constraints.centerYTargets.add(personIndex);
                            constraints.guidelineTargets.add(15);
                            break;
                        case 29:
                            constraints.startTargets.add(personIndex);
                            constraints.guidelineTargets.add(29);
                            break;
                        case 31:
                            constraints.endTargets.add(personIndex);
                            constraints.guidelineTargets.add(31);
                            break;
                        case 33:
                            constraints.verticalCenterTargets.add(personIndex);
                            constraints.guidelineTargets.add(33);
                            break;
                        case 46:
                            constraints.circularTargets.add(personIndex);
                            constraints.guidelineTargets.add(46);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The result is stored before drawing, so chartData is current even if a later step fails.
        this.chartData = constraints;

        // Named paths of the penta drawable are parsed once and cached
        Map pathCache = PathDataParser.cachedPaths;
        // The cache is static, so a null map means no render in this process has parsed the
        // drawable yet.
        if (pathCache == null) {
            HashMap parsedPaths = new HashMap();
            try {
                // The same drawable that is parsed here is drawn as the background below, so path
                // coordinates and picture share one viewport.
                XmlPullParser parser = getResources().getXml(R.drawable.penta_chart);
                int eventType;
                while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // The viewport size is stored in static fields; if an attribute is
                        // missing, the value already in that field stays.
                        if ("vector".equals(parser.getName())) {
                            String viewportWidth = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "viewportWidth");
                            String viewportHeight = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "viewportHeight");
                            if (viewportWidth != null) {
                                PathDataParser.viewportWidth = Float.parseFloat(viewportWidth);
                            }
                            if (viewportHeight != null) {
                                PathDataParser.viewportHeight = Float.parseFloat(viewportHeight);
                            }
                        }
                        if ("path".equals(parser.getName())) {
                            String name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
                            String pathData = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData");
                            // Paths without a name or path data are skipped; when two paths share
                            // a name, the later one replaces the earlier in the map.
                            if (name != null && pathData != null) {
                                parsedPaths.put(name, PathDataParser.createPath(pathData));
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Parsing stops at the first error, but the paths read so far are still cached
                // below, so later renders do not try again.
                Log.e("PentaRenderer", "Parsing-Fehler: " + e.getMessage());
            }
            PathDataParser.cachedPaths = parsedPaths;
            pathCache = parsedPaths;
        }

        // The image view's size is zero before it has been laid out.
        int width = this.chartView.getWidth();
        int height = this.chartView.getHeight();
        if (width <= 0 || height <= 0) {
            // Shifting left by 2 multiplies by 4: a viewport of 100 by 80 gives a bitmap of 400 by
            // 320.
            width = (int) PathDataParser.viewportWidth << 2;
            height = (int) PathDataParser.viewportHeight << 2;
        }

        Drawable drawable = getDrawable(R.drawable.penta_chart);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bitmap starts fully transparent, so only the drawn shapes cover the view's
        // background.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);

        // Fit the viewport into the bitmap, keeping the aspect ratio and centering it
        float scale = Math.min(width / PathDataParser.viewportWidth, height / PathDataParser.viewportHeight);
        // A 1000 by 600 bitmap with a 100 by 80 viewport gives scale = min(10, 7.5) = 7.5, offsetX
        // = (1000 - 750) / 2 = 125 and offsetY = 0.
        float offsetX = (width - PathDataParser.viewportWidth * scale) / 2.0F;
        float offsetY = (height - PathDataParser.viewportHeight * scale) / 2.0F;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        // The drawable's bounds cover the same rectangle as the matrix, so its picture lines up
        // with the transformed paths.
        drawable.setBounds(Math.round(offsetX), Math.round(offsetY),
                Math.round(offsetX + PathDataParser.viewportWidth * scale),
                Math.round(offsetY + PathDataParser.viewportHeight * scale));
        drawable.draw(canvas);

        HashMap scaledPaths = new HashMap(pathCache.size());
        for (Map.Entry entry : (Set<Map.Entry>) pathCache.entrySet()) {
            // Each path is copied before it is transformed, so the cached paths stay in viewport
            // units; transforming the cached ones would scale them again on every render.
            Path path = new Path((Path) entry.getValue());
            path.transform(matrix);
            scaledPaths.put((String) entry.getKey(), path);
        }

        // Flag 1 turns on anti-aliasing; the fill colour is set before each drawing, while the
        // stroke is a fixed black outline one pixel wide.
        Paint fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL);
        Paint strokePaint = new Paint(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(-16777216);
        strokePaint.setStrokeWidth(1.0F);

        // Only the first 12 ids of signOrder are read, so that array needs at least 12 entries.
        int[] signIds = PathDataParser.signOrder;
        int signIndex = 0;

        // For each id, the keys id_1 to id_5 are looked up; for an id of 7 these are "7_1" to
        // "7_5", and keys with no path are skipped.
        while (signIndex < 12) {
            int baseId = signIds[signIndex];
            int variant = 1;

            while (true) {
                if (variant <= 5) {
                    Path cachedPath = (Path) scaledPaths.get(baseId + "_" + variant);
                    if (cachedPath != null) {
                        // Each base shape gets a white fill and then a black outline drawn over
                        // it.
                        fillPaint.setColor(-1);
                        canvas.drawPath(cachedPath, fillPaint);
                        canvas.drawPath(cachedPath, strokePaint);
                    }

                    ++variant;
                    continue;
                }

                ++signIndex;
                break;
            }
        }

        // Gate groups are drawn after the base layer so they appear on top; each call gets the
        // gate number and the person indexes recorded for that gate.
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 1, constraints.leftTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 2, constraints.topTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 5, constraints.rightTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 7, constraints.bottomTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 8, constraints.baselineTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 13, constraints.centerTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 14, constraints.centerXTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 15, constraints.centerYTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 29, constraints.startTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 31, constraints.endTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 33, constraints.verticalCenterTargets);
        PathDataParser.drawGroup(this, canvas, scaledPaths, fillPaint, strokePaint, 46, constraints.circularTargets);

        // The finished bitmap replaces whatever the view showed before.
        this.chartView.setImageBitmap(bitmap);
    }

    /**
     * Shows the list and the detail panel and remembers which adapter view the selection came
     * from.
     */
    public final void showSelection(AdapterView adapterView) {
        planetList.setVisibility(View.VISIBLE);
        detailPanel.setVisibility(View.VISIBLE);
        selectedAdapterView = adapterView;
    }

    public final void resetSpinnersOnGroupChange() {
        // When the group spinner has moved away from the saved position, all five person spinners
        // go back to position 0, the entry that adds nobody.
        if (groupSpinner.getSelectedItemPosition() != groupPosition) {
            spinnerFirst.setSelection(0);
            spinnerSecond.setSelection(0);
            spinnerThird.setSelection(0);
            spinnerFourth.setSelection(0);
            spinnerFifth.setSelection(0);
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the group spinner position is saved; person choices are not.
        outState.putInt("groupPos", groupSpinner.getSelectedItemPosition());
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after onCreate on recreation, so groupPosition holds the old group once the
        // spinners can compare against it.
        groupPosition = savedInstanceState.getInt("groupPos");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_pentalayout, menu);

        ChartHelper.tintMenu(this.getApplicationContext(), menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The information item opens InformationPenta; every item, this one included, is still
        // passed on to the superclass.
        if (item.getItemId() == R.id.actionShowInformation) {
            Intent infoIntent = new Intent(this, InformationPenta.class);
            startActivity(infoIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ZoomHelper.Companion.getClass();
        // The zoom helper sees each touch first; only when it does not consume the event does
        // normal dispatch run.
        return ZoomHelper.Companion.getInstance().dispatchTouchEvent(event, this) || super.dispatchTouchEvent(event);
    }
}
