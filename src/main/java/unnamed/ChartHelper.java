/*
 * Builds two-sided planet charts from a Julian day (design side at index 0, birth side at index
 * 1), finds their channels, and draws them into ring image views, a bodygraph bitmap and nine
 * center buttons. Design times are found by shifting a birth longitude by 272 degrees and
 * searching for the earlier moment at which that longitude is reached. The drawing methods write
 * their charts and channels into the public static fields, and the detail views and center buttons
 * work from those results, so each redraw replaces the shared state left by the previous one. Next
 * to this sit separate support routines: file and stream helpers, decimal parsing limits, database
 * migration-path search, coroutine resume, delay and exception reporting, constraint-layout chain
 * solving, theme tinting and view alpha access. The abstract instance part adds view lookup, a
 * shared alpha-compat switch and lock-based compare-and-set on result nodes.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import kotlin.jvm.internal.ClassReference;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.TELVORIO.HumanDesignOffline.InformationCenter;
import de.TELVORIO.HumanDesignOffline.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.Symbol;

public abstract class ChartHelper {

    /**
     * Chart written by the single-chart redraws (renderChart, updateChart, the date-picker
     * updates, showChartSimple) and by renderDualCharts; index 0 holds the design side and index 1
     * the birth side, and the ChartUtils detail views are fed from it.
     */
    public static Planet[][] primaryChart;
    /**
     * Channels found across both sides of primaryChart, written by every method here that writes
     * primaryChart except showChartSimple, which leaves this field as it was.
     */
    public static Channel[] primaryLinks;
    /**
     * Second chart of renderDualCharts, built for the design-time Julian day with the same
     * two-sided layout as primaryChart.
     */
    public static Planet[][] secondaryChart;
    /**
     * Channels of secondaryChart; whether both sides are paired follows the isDesignChart flag
     * passed to renderDualCharts.
     */
    public static Channel[] secondaryLinks;
    public static Channel[] extraLinks;
    /** Design (0) and personality (1) side of the chart compared with itself, and its channels. */
    public static Planet[][] currentPlanets;
    public static Channel[] designChannels, personalityChannels, combinedChannels;

    public static EmptyChartState chartState;


    /**
     * Builds the sleep design chart. Starting 8.5 days before birth, the time is searched at which
     * ephemeris body 1 reaches the longitude of body 2 of the birth chart shifted by 272 degrees;
     * the step size shrinks as the difference gets smaller.
     * @param jd      Julian day of the birth.
     * @param option  SwissEph calculation option to use.
     * @param gates   Array of free gate numbers.
     * @return A two-dimensional 2x13 array.
     */
    public static Planet[][] buildSleepDesignChart(double jd, SynchronizedFormat option, Gate[] gates) {
        // The search works on a local copy of the option, so a null option can be replaced by the
        // default ephemeris for the search alone; both Planet.computeBodies calls still receive
        // the caller's option, null included.
        SynchronizedFormat ephemeris = option;
        Planet[] birthPlanets = Planet.computeBodies(option, jd, false, gates);
        // Target longitude wrapped into 0..360. Example: a body-2 longitude of 200 gives 200 + 272
        // = 472, and 472 % 360 = 112 degrees.
        double designMoonDeg = (birthPlanets[2].longitude + 272.0) % 360.0;
        if (option == null) {
            ephemeris = SynchronizedFormat.createDefault();
        }
        // The search starts 8.5 days before birth and may move either way from there; if the very
        // first ephemeris call fails, the chart is built for this start time unchanged.
        double sleepTimeJd = jd - 8.5;
        // Receives the ephemeris result; the search reads only index 0, the longitude.
        double[] position = new double[6];
        StringBuffer error = new StringBuffer();
        // The labelled block lets a failed first calculation skip the whole search with break
        // search, while control still reaches the chart construction below.
        search: {
            try {
                ephemeris.calcUt(sleepTimeJd, 1, 258, position, error);
            } catch (Exception | Error e) {
                System.err.println("[Datum] getSleepDesignTime: SwissEph-Fehler beim Startpunkt: " + e);
                break search;
            }
            // Signed angle still to cover; its sign sets the direction of the next step and its
            // size picks the step length.
            double diff = AstroUtils.normalizeAngle(designMoonDeg - position[0]);
            // Paired tables: the first threshold that |diff| reaches selects the step at the same
            // index, so a wide gap moves in whole days and a small one in tiny fractions. Example:
            // |diff| = 5 fails 15 but meets 2, giving 0.1 day; |diff| = 1 meets 0.15, giving 0.01
            // day.
            double[] thresholds = {15.0, 2.0, 0.15, 0.015, 0.0015, 0.00015, 1.5e-05, 1.5e-06, 1.5e-07, 1.5e-08};
            double[] steps = {1.0, 0.1, 0.01, 0.001, 0.0001, 1e-05, 1e-06, 1e-07, 1e-08, 1e-09};
            int iteration = 0;
            // The loop ends when the remaining angle is at most 1e-11, when the 1000-iteration cap
            // is hit, or when an ephemeris call throws; in the last two cases the time reached so
            // far is used as is.
            for (; Math.abs(diff) > 1e-11; diff = AstroUtils.normalizeAngle(designMoonDeg - position[0])) {
                iteration++;
                if (iteration > 1000) {
                    System.err.println("[Datum] getSleepDesignTime: Konvergenz nach 1000 Iterationen abgebrochen, diff="
                            + diff);
                    break;
                }
                // Default for gaps below the last threshold, 1.5e-08, is the finest step, 1e-09
                // day.
                double step = steps[9];
                for (int k = 0; k < 10; k++) {
                    if (Math.abs(diff) >= thresholds[k]) {
                        step = steps[k];
                        break;
                    }
                }
                // Math.signum gives 0 only for a zero diff, which the loop condition already
                // excludes, so each pass moves by a nonzero step.
                sleepTimeJd += Math.signum(diff) * step;
                try {
                    ephemeris.calcUt(sleepTimeJd, 1, 258, position, error);
                } catch (Exception | Error e) {
                    System.err.println("[Datum] getSleepDesignTime: SwissEph-Fehler bei Iteration " + iteration + ": " + e);
                    break;
                }
            }
        }
        // The sleep time is computed with the design flag true and birth with false, matching the
        // index-0 and index-1 layout of the other builders.
        Planet[] sleepBodies = Planet.computeBodies(option, sleepTimeJd, true, gates);
        // The inner arrays allocated here are replaced by the two computed arrays, so the width 13
        // does not limit their length.
        Planet[][] chart = new Planet[2][13];
        chart[0] = sleepBodies;
        chart[1] = birthPlanets;
        // Activations are applied only after both sides are placed, with each side passed twice as
        // in every builder here; the result is returned without being stored in the static fields.
        ChartLayoutUtils.applyActivations(sleepBodies, birthPlanets, sleepBodies, birthPlanets);
        return chart;
    }


    /**
     * Compatibility wrapper for retrieving a parcelable extra as a specific type.
     * Uses a separate helper on Android 14+ (API 34) and falls back to the deprecated call on older versions.
     */
    public static Object getBundleParcelable(Bundle bundle, String key) {
        // From API 34 the typed helper is used. Before that, the value is returned only when it is
        // an ActivityResult; other types and missing keys give null.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            return LocaleManagerHelper.getParcelable(bundle, key);
        }
        //noinspection deprecation
        Parcelable parcelable = bundle.getParcelable(key);
        if (ActivityResult.class.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }


    /**
     * Creates a two-dimensional planet array, where the first dim are the design positions, and the second dimension are the birth positions.
     */
    public static Planet[][] buildChartPair(double jd, ChartViewModel ctx) {
        // The birth side is computed first because the design time depends on the birth longitude
        // of body 0.
        Planet[] birthPlanets = Planet.computeBodies(ctx.option, jd, false, ctx.gates);
        // Birth longitude of body 0 plus 272, wrapped: 100 degrees gives 372 % 360 = 12 degrees as
        // the design target.
        double designSunLongitude = (birthPlanets[0].longitude + 272.0) % 360.0;
        // AstroUtils.getDesignTime finds the Julian day at which the target longitude is reached,
        // given the birth day and the option.
        double designTimeJd = AstroUtils.getDesignTime(designSunLongitude, jd, ctx.option);
        // Design bodies are computed with the flag true so Planet.computeBodies can tell them from
        // the birth side.
        Planet[] designPlanets = Planet.computeBodies(ctx.option, designTimeJd, true, ctx.gates);

        // Index 0 is the design side and index 1 the birth side; the channel searches and
        // renderers in this class read the pair in that order.
        Planet[][] combinedPos = new Planet[2][13];
        combinedPos[0] = designPlanets;
        combinedPos[1] = birthPlanets;
        ChartLayoutUtils.applyActivations(designPlanets, birthPlanets, designPlanets, birthPlanets);
        return combinedPos;
    }


    /**
     * Variant of buildChartPair that computes both sides with Planet.computeCalc and finds the
     * design time with AstroUtils.solveLongitude, starting 120 days before birth and reading
     * positions through a MultiTargetDispatcher over the ephemeris; the last string tags the
     * solver's messages. A null option is replaced by the default only for the solver, while
     * computeCalc still receives the original option.
     */
    public static Planet[][] buildDesignChart(double jd, SynchronizedFormat option, Gate[] gates) {
        Planet[] birthPlanets = Planet.computeCalc(option, jd, false, gates);
        double designSunLongitude = (birthPlanets[0].longitude + 272.0) % 360.0;
        SynchronizedFormat ephemeris = option != null ? option : SynchronizedFormat.createDefault();
        double designTimeJd = AstroUtils.solveLongitude(designSunLongitude, jd - 120.0,
                new MultiTargetDispatcher(ephemeris, (byte) 4), "getDesignTimeSidereal");
        Planet[] designPlanets = Planet.computeCalc(option, designTimeJd, true, gates);

        Planet[][] combinedPos = new Planet[2][13];
        combinedPos[0] = designPlanets;
        combinedPos[1] = birthPlanets;
        ChartLayoutUtils.applyActivations(designPlanets, birthPlanets, designPlanets, birthPlanets);
        return combinedPos;
    }


    /**
     * Creates a two-dimensional planet array, where the first dim are the design positions, and the second dimension are the birth positions.
     * The positions are computed with the location-based planet calculation.
     * @param jd           Julian day of the birth.
     * @param sunLat       Latitude passed to the planet calculation.
     * @param sunLon       Longitude passed to the planet calculation.
     * @param option       SwissEph calculation option to use.
     * @param gates        Array of free gate numbers.
     * @return A two-dimensional 2x13 array.
     */
    public static Planet[][] buildDesignChartWithLocation(double jd, double sunLat, double sunLon, SynchronizedFormat option, Gate[] gates) {
        // computeTopocentric takes sunLon before sunLat, the reverse of this method's parameter
        // order, so the two are swapped on purpose in both calls.
        Planet[] birthPlanets = Planet.computeTopocentric(jd, false, sunLon, sunLat, option, gates);
        // Design target is birth body 0 plus 272 degrees wrapped into 0..360; unlike
        // buildDesignChart, the option reaches getDesignTime unchanged, null included.
        double designTimeJd = AstroUtils.getDesignTime((birthPlanets[0].longitude + 272.0) % 360.0, jd, option);
        Planet[] designPlanets = Planet.computeTopocentric(designTimeJd, true, sunLon, sunLat, option, gates);

        Planet[][] combinedPos = new Planet[2][13];
        combinedPos[0] = designPlanets;
        combinedPos[1] = birthPlanets;
        ChartLayoutUtils.applyActivations(designPlanets, birthPlanets, designPlanets, birthPlanets);
        return combinedPos;
    }


    /**
     * Framework attribute ids for a vector drawable root, kept in a fixed order; the arrays below
     * do the same for rotate groups, paths, clip paths, drawable references and animation targets.
     */
    public static final int[] vectorAttrs = {
            android.R.attr.name, android.R.attr.tint,
            android.R.attr.height, android.R.attr.width,
            android.R.attr.alpha, android.R.attr.autoMirrored,
            android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight
    };

    public static final int[] rotateGroupAttrs = {
            android.R.attr.name,
            android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY
    };

    public static final int[] pathAttrs = {
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth,
            android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType
    };

    public static final int[] clipPathAttrs = {
            android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType
    };

    public static final int[] drawableAttrs = {
            android.R.attr.drawable
    };

    public static final int[] animatedAttrs = {
            android.R.attr.name, android.R.attr.animation
    };




    // =========================================================================
    //  Markers and shared state
    // =========================================================================

    public static final Symbol undefinedState = new Symbol("UNDEFINED");

    public static final Symbol reusableClaimedState = new Symbol("REUSABLE_CLAIMED");

    /**
     * A single shared instance whose three parts are null; being static and final, any change to
     * its contents would be seen by every user of it.
     */
    public static final EmptyChartState emptyChart = new EmptyChartState(null, null, null);




    // =========================================================================
    //  Ring rendering
    // =========================================================================

    /**
     * Renders the first chart, the second chart and the combined chart into their ring views
     * and returns the combined chart data.
     */
    public static ChartData2 renderDualCharts(Context ctx,
                                              double birthTimeJd, double designTimeJd,
                                              ImageView birthRingView, ImageView compositeRingView, ImageView designRingView,
                                              boolean isDesignChart, ChartViewModel chartContext, boolean animate) {

        // Both static charts are rebuilt here, so every later reader of primaryChart or
        // secondaryChart sees these two results.
        primaryChart = buildChartPair(birthTimeJd, chartContext);
        secondaryChart = buildChartPair(designTimeJd, chartContext);

        // The primary search always passes true as its third flag, while the secondary one passes
        // isDesignChart, so only the secondary channel set changes with the chart type.
        primaryLinks = Channel.findChannelsForSides(primaryChart[0], primaryChart[1], true);
        secondaryLinks = Channel.findChannelsForSides(secondaryChart[0], secondaryChart[1], isDesignChart);

        // First ring: design and birth sides of the first chart with their channels.
        ChartRenderer.renderRing(ctx, R.drawable.ring, birthRingView, primaryChart[0], primaryChart[1], primaryLinks);

        Planet[] secondaryPlanets;
        // For a design chart the second ring uses the whole flattened second chart; otherwise only
        // the birth-side positions at designTimeJd are computed afresh with the design flag false.
        if (isDesignChart) {
            secondaryPlanets = ChartData2.flatten(secondaryChart);
        } else {
            secondaryPlanets = Planet.computeBodies(chartContext.option, designTimeJd, false, chartContext.gates);
        }

        // Animated mode passes null for both first-chart sides and the secondary positions as the
        // third set; the static mode passes the design side only for a design chart.
        if (animate) {
            ChartRenderer.renderRingAnimated(ctx, R.drawable.ring, designRingView, null, null, secondaryPlanets, secondaryLinks, true);
        } else {
            Planet[] firstPlanets = isDesignChart ? secondaryChart[0] : null;
            ChartRenderer.renderRing(ctx, R.drawable.ring, designRingView, firstPlanets, secondaryChart[1], secondaryLinks);
        }

        // Combined data: the flattened first chart plus either the flattened second chart or the
        // freshly computed positions, matching what the second ring showed.
        Planet[] flatPrimary = ChartData2.flatten(primaryChart);
        ChartData2 chartData;
        if (isDesignChart) {
            Planet[] flatSecondary = ChartData2.flatten(secondaryChart);
            chartData = ChartData2.combine(flatPrimary, flatSecondary);
        } else {
            chartData = ChartData2.combine(flatPrimary, secondaryPlanets);
        }
        // describe receives the birth Julian day and the view model, and runs before
        // chartData.channels is read for the merge below.
        chartData.describe(ctx, birthTimeJd, chartContext);

        Channel[] mergedChannels;
        {
            // Null arrays count as length 0, so the merged array is exactly as long as the present
            // ones together. Example: 3 primary, null secondary and 2 extra give length 5, with
            // the extras at offsets 3 and 4.
            int primaryLen = primaryLinks != null ? primaryLinks.length : 0;
            int secondaryLen = secondaryLinks != null ? secondaryLinks.length : 0;
            Channel[] extraChannels = chartData.channels;
            int extraLen = extraChannels != null ? extraChannels.length : 0;
            Channel[] combinedArr = new Channel[primaryLen + secondaryLen + extraLen];
            // offset marks where the next block starts; each copy advances it by the block just
            // written.
            int offset = 0;
            // Primary links
            if (primaryLinks != null) {
                System.arraycopy(primaryLinks, 0, combinedArr, 0, primaryLinks.length);
                offset = primaryLinks.length;
            }
            // Secondary links
            if (secondaryLinks != null) {
                System.arraycopy(secondaryLinks, 0, combinedArr, offset, secondaryLinks.length);
                offset += secondaryLinks.length;
            }
            // Extra channels
            if (extraChannels != null) {
                System.arraycopy(extraChannels, 0, combinedArr, offset, extraChannels.length);
            }
            mergedChannels = combinedArr;
        }

        // The composite ring uses the second drawable; animated mode keeps the two primary sides
        // apart while static mode flattens them first, and both paths return the same chartData.
        if (animate) {
            ChartRenderer.renderRingAnimated(ctx, R.drawable.ring2, compositeRingView, primaryChart[0], primaryChart[1], secondaryPlanets, mergedChannels, true);
            return chartData;
        }
        Planet[] finalPrimary = ChartData2.flatten(primaryChart);
        ChartRenderer.renderRing(ctx, R.drawable.ring2, compositeRingView, finalPrimary, secondaryPlanets, mergedChannels);
        return chartData;
    }


    /**
     * Gives each of the nine center buttons its own listener carrying the activity, Julian day,
     * view model, design flag and a distinct byte code from 0 to 8; calling it again replaces the
     * earlier listeners. A button id missing from the layout makes findViewById return null and
     * the cast call throw a NullPointerException.
     */
    public static void bindButtonClicks(Activity activity, double jd, ChartViewModel ctx, boolean withDesign) {
        ((Button) activity.findViewById(R.id.center_button_solar_plexus)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 0));
        ((Button) activity.findViewById(R.id.center_button_heart)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 1));
        ((Button) activity.findViewById(R.id.center_button_head)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 2));
        ((Button) activity.findViewById(R.id.center_button_ajna)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 3));
        ((Button) activity.findViewById(R.id.center_button_g)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 4));
        ((Button) activity.findViewById(R.id.center_button_spleen)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 5));
        ((Button) activity.findViewById(R.id.center_button_sacral)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 6));
        ((Button) activity.findViewById(R.id.center_button_root)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 7));
        ((Button) activity.findViewById(R.id.center_button_throat)).setOnClickListener(new CenterClickListener(activity, jd, ctx, withDesign, (byte) 8));
    }


    /**
     * Redraws the single chart for jd: the static chart and channels are rebuilt first, because
     * the ring, the buttons and the ChartUtils views below are all fed from these fresh values.
     */
    public static void updateChart(Activity activity, double jd, ImageView centralRingView, ChartViewModel ctx, boolean animate) {
        primaryChart = buildChartPair(jd, ctx);
        primaryLinks = Channel.findChannelsForSides(primaryChart[0], primaryChart[1], true);
        ChartRenderer.renderRing(activity, R.drawable.ring, centralRingView, primaryChart[0], primaryChart[1], primaryLinks);
        bindButtonClicks(activity, jd, ctx, true);
        // Ephemeris views get the design flag false and the caller's animate flag.
        ChartUtils.populateEphemerisViews(activity, primaryChart, false, animate);
        ChartUtils.populateChartGroups(activity, primaryChart);
        // Details come last and take the channels, chart and day just used for the ring.
        ChartUtils.showPlanetDetails(activity, primaryLinks, primaryChart, jd);
    }


    /**
     * Reads date and time from the pickers in the zone named by chartData.name, stores the Julian
     * day in chartData.longitude and returns it, then redraws like updateChart but builds the
     * chart with buildDesignChart. An unknown zone id makes TimeZone.getTimeZone fall back to GMT.
     */
    public static double updateChartFromDatePicker(Activity activity, ChartData chartData, ImageView centralRingView, ChartViewModel ctx, boolean animate, DatePicker datePicker, TimePicker timePicker) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(chartData.name));
        // DatePicker months are zero-based like Calendar months, so they pass through unchanged;
        // seconds are forced to 0.
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
        // Calendar.getInstance starts from the current time, so the milliseconds must be cleared
        // or they would leak into the Julian day; after this the result depends only on the picked
        // minute.
        cal.set(Calendar.MILLISECOND, 0);
        double pickedJd = AstroUtils.toJulianDay(cal);
        // The picked day is written back before drawing, and every later step reads it from
        // chartData.longitude.
        chartData.longitude = pickedJd;
        primaryChart = buildDesignChart(pickedJd, ctx.option, ctx.gates);
        primaryLinks = Channel.findChannelsForSides(primaryChart[0], primaryChart[1], true);
        ChartRenderer.renderRing(activity, R.drawable.ring, centralRingView, primaryChart[0], primaryChart[1], primaryLinks);
        bindButtonClicks(activity, chartData.longitude, ctx, true);
        ChartUtils.populateEphemerisViews(activity, primaryChart, false, animate);
        ChartUtils.populateChartGroups(activity, primaryChart);
        ChartUtils.showPlanetDetails(activity, primaryLinks, primaryChart, chartData.longitude);
        return chartData.longitude;
    }


    /**
     * Same flow as updateChartFromDatePicker, except that the chart is built with
     * buildDesignChartWithLocation from the location fields of chartData.
     */
    public static double updateChartFromDatePickerWithLocation(Activity activity, ChartData chartData, ImageView centralRingView, ChartViewModel ctx, boolean animate, DatePicker datePicker, TimePicker timePicker) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(chartData.name));
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), 0);
        cal.set(Calendar.MILLISECOND, 0);
        double pickedJd = AstroUtils.toJulianDay(cal);
        chartData.longitude = pickedJd;
        // This variant passes chartData.latitude and sunLongitude to the location-based
        // calculation.
        primaryChart = buildDesignChartWithLocation(pickedJd, chartData.latitude, chartData.sunLongitude, ctx.option, ctx.gates);
        primaryLinks = Channel.findChannelsForSides(primaryChart[0], primaryChart[1], true);
        ChartRenderer.renderRing(activity, R.drawable.ring, centralRingView, primaryChart[0], primaryChart[1], primaryLinks);
        bindButtonClicks(activity, chartData.longitude, ctx, true);
        ChartUtils.populateEphemerisViews(activity, primaryChart, false, animate);
        ChartUtils.populateChartGroups(activity, primaryChart);
        ChartUtils.showPlanetDetails(activity, primaryLinks, primaryChart, chartData.longitude);
        return chartData.longitude;
    }


    /**
     * Shows only the birth side: the outer ring gets null for the design side and channels found
     * from chart[1] alone, and the buttons are bound with withDesign false. primaryChart is
     * replaced but primaryLinks keeps its old value; the full two-sided pair is returned.
     */
    public static Planet[][] showChartSimple(NavigationDrawerActivity activity, double jd, ImageView chartImageView, ChartViewModel ctx) {
        primaryChart = buildChartPair(jd, ctx);
        Channel[] links = Channel.findChannels(primaryChart[1]);
        ChartRenderer.renderRing(activity, R.drawable.ring_outer, chartImageView, null, primaryChart[1], links);
        bindButtonClicks(activity, jd, ctx, false);
        return primaryChart;
    }


    /**
     * Builds the local time from separate fields in the named zone (month zero-based as in
     * Calendar), zeroes seconds and milliseconds, then delegates to updateChart and returns the
     * Julian day it used.
     */
    public static double updateChartFromFields(Activity activity, ImageView centralRingView, int year, int month, int day, int hour, int minute, String timeZone, ChartViewModel ctx, boolean animate) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        cal.set(year, month, day, hour, minute, 0);
        cal.set(Calendar.MILLISECOND, 0);
        double resultJd = AstroUtils.toJulianDay(cal);
        updateChart(activity, resultJd, centralRingView, ctx, animate);
        return resultJd;
    }


    /**
     * Minimal redraw: rebuilds the static chart and channels and renders one ring, without binding
     * buttons or filling detail views.
     */
    public static void renderChart(Context ctx, double jd, ImageView ringImageView, ChartViewModel chartContext) {
        Planet[][] chart = buildChartPair(jd, chartContext);
        primaryChart = chart;
        primaryLinks = Channel.findChannelsForSides(chart[0], chart[1], true);
        ChartRenderer.renderRing(ctx, R.drawable.ring, ringImageView, primaryChart[0], primaryChart[1], primaryLinks);
    }


    /**
     * Draws an arrow from (x, y) with the given length; the angle is given in degrees.
     */
    public static void drawArrow(Canvas canvas, float x, float y, float length, double angleDeg, Paint paint) {
        // The angle is mirrored as 180 minus angleDeg and turned into radians; on a canvas whose y
        // grows downward, 0 degrees points left and 90 points down. Example: angleDeg 0 gives
        // angle pi, so the tip lands at (x - length, y).
        double angle = (float) ((float) (180.0 - angleDeg) * 3.141592653589793 / 180.0);
        float tipX = (float) Math.cos(angle) * length + x;
        float tipY = (float) Math.sin(angle) * length + y;
        canvas.drawLine(x, y, tipX, tipY, paint);
        // Barbs are 8% of the shaft: a length of 100 gives barbs 8 units long.
        float headLength = length * 0.08F;
        // Reversing the direction points back along the shaft; the two barbs sit
        // 0.5235987901687622 radians (pi/6, 30 degrees) to either side of it.
        double backAngle = angle + 3.141592653589793;
        double leftAngle = backAngle - 0.5235987901687622;
        float leftX = (float) Math.cos(leftAngle) * headLength + tipX;
        float leftY = (float) Math.sin(leftAngle) * headLength + tipY;
        double rightAngle = backAngle + 0.5235987901687622;
        float rightX = (float) Math.cos(rightAngle) * headLength + tipX;
        float rightY = headLength * (float) Math.sin(rightAngle) + tipY;
        // The head is an open path left barb, tip, right barb; with a STROKE paint it draws two
        // lines, while a FILL paint closes it into a triangle.
        Path path = new Path();
        path.moveTo(leftX, leftY);
        path.lineTo(tipX, tipY);
        path.lineTo(rightX, rightY);
        canvas.drawPath(path, paint);
    }


    /**
     * Collects the planets of both chart sides that stand in one of the listed gates.
     */
    public static Planet[] collectGatePlanets(Planet[][] chart) {
        // Fixed set of 15 gate numbers checked for each body on both sides.
        int[] gateNumbers = {1, 5, 8, 12, 15, 19, 20, 27, 28, 38, 42, 50, 53, 57, 62};
        ArrayList list = new ArrayList<>();
        // The loop runs over the design row's length and reads the birth row at the same index, so
        // the birth row must be at least as long. The design planet is added before the birth
        // planet, so a match on both sides at index 0 gives [design0, birth0].
        for (int index = 0; index < chart[0].length; index++) {
            int designGate = chart[0][index].sign.index;
            int birthGate = chart[1][index].sign.index;
            if (ChartUtils.containsValue(gateNumbers, designGate)) {
                list.add(chart[0][index]);
            }
            if (ChartUtils.containsValue(gateNumbers, birthGate)) {
                list.add(chart[1][index]);
            }
        }
        // Copied into a typed array of exact size; no matches give an empty array, never null.
        Planet[] result = new Planet[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = (Planet) list.get(i);
        }
        return result;
    }




    // =========================================================================
    //  File / stream utilities
    // =========================================================================

    public static File createTempFontFile(Context context) {
        // Without a cache directory there is nowhere to create the file and null is returned.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            // Process and thread ids in the prefix keep names from different threads apart, and
            // the leading dot hides the file from plain directory listings.
            String filePrefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
            // Up to 100 numbered names are tried; createNewFile creates atomically and returns
            // false when the name already exists, so a taken name moves on to the next suffix, and
            // null follows once all fail.
            for (int suffix = 0; suffix < 100; suffix++) {
                File candidate = new File(cacheDir, ActivityUtils.indexedName(suffix, filePrefix));
                try {
                    if (candidate.createNewFile()) {
                        return candidate;
                    }
                } catch (IOException ex) {
                    // try the next name
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Maps a file identified by a [Uri] into memory.
     *
     * @param context A [Context], used to access the [ContentResolver].
     * @param uri The [Uri] of the file to map.
     * @return A read-only [MappedByteBuffer] representing the file's content, or `null` if an
     *   I/O error occurs.
     */
    public static MappedByteBuffer mapFileBuffer(Context context, Uri uri) {
        // The descriptor is opened read-only with no cancellation signal; when the resolver
        // returns null, the method returns null.
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            // Both resources close when the block ends, yet the returned mapping stays valid
            // because a MappedByteBuffer does not depend on the channel once mapped.
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                // Mapping from 0 to the channel size covers the whole file; an empty file gives a
                // zero-length buffer.
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            // Only IOException, which includes a missing file, becomes null; any other exception
            // passes to the caller.
            return null;
        }
    }

    /**
     * Walks up the parents of the target view when an input connection exists and no hint text is set.
     */
    public static void walkViewParents(EditorInfo editorInfo, InputConnection source, TextView target) {
        // Returns at once when there is no input connection or when a hint is already present.
        if (source == null || editorInfo.hintText != null) {
            return;
        }
        // Climbs while the parent is itself a View and stops at the first non-View parent or at
        // null; the parents passed are not recorded.
        ViewParent parent = target.getParent();
        while (parent instanceof View) {
            parent = parent.getParent();
        }
    }

    /**
     * Stores the text around the cursor and the selection bounds in the EditorInfo extras under
     * the EditorInfoCompat keys, creating the extras bundle on first use.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // A SpannableStringBuilder copy is stored so later edits to the caller's text do not
        // change what the extras hold; null text is stored as null.
        SpannableStringBuilder copy = text != null ? new SpannableStringBuilder(text) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", copy);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }

    /**
     * Parses a decimal but rejects very long input and huge scales. Example: "1e20000" is only 7
     * characters and passes the length check, but its scale is -20000, so the scale check throws.
     */
    public static BigDecimal parseBigDecimal(String str) {
        checkNumberLength(str);
        BigDecimal decimal = new BigDecimal(str);
        // Widening to long before Math.abs keeps Integer.MIN_VALUE from staying negative and
        // slipping under the limit.
        if (Math.abs((long) decimal.scale()) >= 10000L) {
            throw new NumberFormatException("Number has unsupported scale: ".concat(str));
        }
        return decimal;
    }

    /**
     * Caps input at 10000 characters; the message shows only the first 30, which always exist
     * because only longer strings reach the throw.
     */
    public static void checkNumberLength(String str) {
        if (str.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + str.substring(0, 30) + "...");
        }
    }


    /**
     * Maps each of the nine primitive class objects, void included, to its wrapper; any other
     * class, wrappers and null included, comes back unchanged. Example: int.class gives
     * Integer.class.
     */
    public static Class wrapPrimitiveClass(Class<?> cls) {
        if (cls == Integer.TYPE)
            return Integer.class;
        if (cls == Float.TYPE)
            return Float.class;
        if (cls == Byte.TYPE)
            return Byte.class;
        if (cls == Double.TYPE)
            return Double.class;
        if (cls == Long.TYPE)
            return Long.class;
        if (cls == Character.TYPE)
            return Character.class;
        if (cls == Boolean.TYPE)
            return Boolean.class;
        if (cls == Short.TYPE)
            return Short.class;
        if (cls == Void.TYPE)
            return Void.class;
        return cls;
    }


    /**
     * Closes the closeable; with a pending failure, an error while closing is added to it as suppressed.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable does nothing. With no pending failure a close error propagates; with
        // one, the close error is attached to it as suppressed and swallowed, so the caller still
        // sees the original failure.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                cause.addSuppressed(closeError);
            }
        }
    }


    /**
     * Copies the contents of a stream to a [File].
     *
     * @param destinationFile The file to copy the stream to.
     * @param stream          The stream to copy from.
     * @return true if the copy is successful, false otherwise.
     */
    public static boolean copyStreamToFile(File destinationFile, InputStream stream) {
        //noinspection TryFinallyCanBeTryWithResources
        StrictMode.ThreadPolicy savePolicy = StrictMode.allowThreadDiskWrites();
        // Disk writes are allowed only for the copy; the outer finally restores the saved thread
        // policy on every exit, normal return and exception alike.
        try {
            FileOutputStream destinationStream = null;
            try {
                // append false truncates any existing content of the destination.
                destinationStream = new FileOutputStream(destinationFile, false);
                // Copies in 1024-byte chunks; read returning -1 marks end of stream and ends the
                // copy with true, so an empty stream leaves an empty file.
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                do {
                    bytesRead = stream.read(buffer);
                    if (bytesRead == -1)
                        return true;
                    destinationStream.write(buffer, 0, bytesRead);
                } while (true);
            } catch (IOException e) {
                // Any read or write failure is logged and reported as false; a partly written file
                // is left in place.
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            } finally {
                // The output stream is closed here even after the early return from the loop, and
                // close errors are ignored; the input stream is left open for the caller.
                if (destinationStream != null) {
                    try {
                        destinationStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } finally {
            StrictMode.setThreadPolicy(savePolicy);
        }
    }


    /**
     * Copies the entries of the first non-null bundle into a new [ComponentHolder2].
     *
     * @param primary The bundle used when it is not null.
     * @param fallback The bundle used when the primary one is null.
     * @return A new [ComponentHolder2] with the copied entries, or with the empty state if both inputs are null.
     */
    @SuppressWarnings("rawtypes")
    public static ComponentHolder2 mergeBundles(Bundle primary, Bundle fallback) {
        // The primary bundle wins whenever it is present, even when empty; the fallback is read
        // only when primary is null.
        Bundle bundle = primary != null ? primary : fallback;
        if (bundle == null) {
            ComponentHolder2 h = new ComponentHolder2();
            h.components = new ComponentBundle(Collections.EMPTY_MAP);
            return h;
        }

        // Read the entries with the class loader of the holder class.
        ClassLoader loader = ComponentHolder2.class.getClassLoader();
        // Setting the class loader before any get lets the bundle unparcel custom types with the
        // holder's loader.
        bundle.setClassLoader(loader);

        int newCapacity = bundle.size();
        // The builder is sized to the entry count and filled in keySet order; build() turns it
        // into the finished map stored in the holder.
        MapBuilder newMap = new MapBuilder(newCapacity);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            newMap.put(key, value);
        }
        Map resultMap = newMap.build();
        ComponentHolder2 holder = new ComponentHolder2();
        holder.components = new ComponentBundle(resultMap);
        return holder;
    }

    /**
     * Creates a [DatabaseBuilder] for a persistent database.
     *
     * @param context The application [Context].
     * @param klass The class (type) of the database.
     * @param name Name of the database. It must not be empty or null, and not ":memory:".
     * @return A new [DatabaseBuilder].
     */
    public static final DatabaseBuilder buildDatabase(Context context, Class klass, String name) {
        // Only a non-empty name other than ":memory:" produces a builder; the other two cases go
        // to ChartHelpers.throwArgument with a message pointing to the in-memory builder.
        if (!StringUtils.isNullOrEmpty(name)) {
            if (!name.equals(":memory:")) {
                return new DatabaseBuilder(context, klass, name);
            }
            ChartHelpers.throwArgument("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        } else {
            ChartHelpers.throwArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return null;
    }


    /**
     * A migration is required when requireMigration is set and fromVersion is not in the exempt
     * set, except for a downgrade (from above to) with allowDowngradeReset, which never requires
     * one. Example: 3 to 2 with reset allowed gives false; 1 to 2 with requireMigration and an
     * empty exempt set gives true.
     */
    public static final boolean isMigrationRequired(DatabaseConfig config, int fromVersion, int toVersion) {
        if (fromVersion <= toVersion || !config.allowDowngradeReset) {
            Set notRequiredFrom = config.migrationNotRequiredFrom;
            if (config.requireMigration && !notRequiredFrom.contains(fromVersion)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Collects the migrations leading from the start version to the end version, or returns null if no path exists.
     */
    public static final List findMigrationPath(MigrationTable table, int start, int end) {
        // Keys are start versions, each mapping to a TreeMap from target version to migration.
        LinkedHashMap migrations = table.migrations;
        // The same version needs no steps, so an empty list is returned rather than null.
        if (start == end) {
            return EmptyList.INSTANCE;
        }
        // Greedy walk: on upgrade each step takes the highest target not beyond end, on downgrade
        // the lowest target not below end.
        boolean upgrade = end > start;
        ArrayList result = new ArrayList<>();
        boolean found;
        do {
            ValuePair entry;
            if (upgrade) {
                if (start >= end) {
                    return result;
                }
                TreeMap targets = (TreeMap) migrations.get(start);
                if (targets != null) {
                    // Descending keys, so the first target in range is the largest jump toward
                    // end.
                    NavigableSet keys = targets.descendingKeySet();
                    entry = new ValuePair(targets, keys);
                } else {
                    entry = null;
                }
            } else {
                if (start <= end) {
                    return result;
                }
                TreeMap targets = (TreeMap) migrations.get(start);
                if (targets != null) {
                    // Ascending keys, so the first target in range is the one closest to end,
                    // again the largest jump.
                    Set keys = targets.keySet();
                    entry = new ValuePair(targets, keys);
                } else {
                    entry = null;
                }
            }
            // A version with no outgoing migrations breaks the path, and null is returned.
            if (entry == null) {
                return null;
            }
            Map targetMap = (Map) entry.first;
            Iterator iterator = ((Iterable) entry.second).iterator();
            found = false;
            while (iterator.hasNext()) {
                int target = ((Number) iterator.next()).intValue();
                // Upgrade accepts start < target <= end; downgrade accepts end <= target < start.
                // Example: upgrading 1 to 4 with 1→2, 1→3 and 3→4 picks 1→3, then 3→4, then
                // returns at the top of the loop.
                if (upgrade ? start + 1 > target || target > end : end > target || target >= start) {
                    continue;
                }
                Object migration = targetMap.get(target);
                result.add(migration);
                found = true;
                // Moving start makes the next pass continue from the chosen target; reaching end
                // returns the list at the top of the loop.
                start = target;
                break;
            }
        } while (found);
        // Reached when a version has migrations but none lies in range, so no path exists.
        return null;
    }




    // =========================================================================
    //  Coroutine support
    // =========================================================================

    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        // Every registered handler gets the exception; a failing handler is reported but does not
        // stop the rest.
        for (ExceptionHandler handler : (List<ExceptionHandler>) ExceptionHandlers.handlers) {
            try {
                handler.handleException(exception);
            } catch (Throwable handlerError) {
                Throwable reported;
                // A handler that rethrows the same exception is reported as is; otherwise its own
                // error is wrapped, with the original attached as suppressed.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    reported.addSuppressed(exception);
                }
                Thread thread = Thread.currentThread();
                // Handler failures go straight to the current thread's uncaught-exception handler,
                // which is the thread group when no handler was set.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
            }
        }
        try {
            // The coroutine context is attached as a suppressed diagnostic; any error while doing
            // so is ignored so the final report still happens.
            exception.addSuppressed(new ContextDiagnostic(context));
        } catch (Throwable ignored) {
        }
        Thread thread = Thread.currentThread();
        // After all handlers, the exception itself is reported to the current thread's
        // uncaught-exception handler.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }


    /**
     * Resumes the continuation with the result, dispatching it or running it on the current event loop.
     */
    public static final void resumeCancellableWith(Delegate continuation, Object result) {
        // Only a ReusableContinuation gets dispatch handling; any other continuation is resumed
        // directly at the end.
        if (continuation instanceof ReusableContinuation) {
            ReusableContinuation reusable = (ReusableContinuation) continuation;
            CoroutineDispatcher dispatcher = reusable.dispatcher;
            Delegate inner = reusable.continuation;
            // A failed result becomes CompletedExceptionally for the stored state; the
            // undispatched path below still resumes with the original result.
            Throwable failure = ResultUtils.exceptionOrNull(result);
            Object state;
            if (failure == null) {
                state = result;
            } else {
                state = new CompletedExceptionally(failure, false);
            }
            // When the dispatcher needs to dispatch, the state and resume mode 1 are saved on the
            // continuation, and the continuation itself is handed to the dispatcher as the task to
            // run.
            if (dispatcher.isDispatchNeeded(inner.getContext())) {
                reusable.value = state;
                reusable.resumeMode = 1;
                dispatcher.dispatch(inner.getContext(), reusable);
                return;
            }
            EventLoopState eventLoop = EventLoopState.current();
            // At or above 1L << 32 the resume is queued on the event loop instead of being run
            // nested on this stack.
            if (eventLoop.useCount >= 4294967296L) {
                reusable.value = state;
                reusable.resumeMode = 1;
                eventLoop.enqueue(reusable);
            } else {
                // The use count is raised before running and lowered afterwards on every path,
                // including the fatal rethrow below, so it stays balanced.
                eventLoop.incrementUseCount(true);
                try {
                    Job job = (Job) inner.getContext().get(JobKey.key);
                    // A job that is no longer active resumes the continuation with its
                    // cancellation exception instead of the result.
                    if (job != null && !job.isActive()) {
                        CancellationException cause = job.getCancellationException();
                        reusable.resumeWith(new CompletedValue(cause));
                    } else {
                        Object countOrElement = reusable.threadContext;
                        CoroutineContext context = inner.getContext();
                        // The thread context is switched for the resumed code and restored in
                        // finally; when updateUndispatchedCompletion returns a completion, its
                        // clearThreadContext answer decides whether the restore happens here.
                        Object oldValue = CoroutineIntrinsics.updateThreadContext(context, countOrElement);
                        UndispatchedCompletion completion;
                        if (oldValue != CoroutineIntrinsics.UNDEFINED) {
                            completion = CoroutineIntrinsics.updateUndispatchedCompletion(inner, context, oldValue);
                        } else {
                            completion = null;
                        }
                        try {
                            inner.resumeWith(result);
                        } finally {
                            if (completion == null || completion.clearThreadContext()) {
                                CoroutineIntrinsics.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains the tasks queued during the resume before returning.
                    while (eventLoop.processNext()) {
                    }
                } catch (Throwable e) {
                    try {
                        // Errors go to handleFatalException; if that throws too, the count is
                        // lowered first and the error rethrown.
                        reusable.handleFatalException(e);
                    } catch (Throwable fatal) {
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(result);
    }


    public static final Object delay(long millis, Delegate frame) {
        // Zero or negative delays return Unit at once without suspending.
        if (millis > 0L) {
            CoroutineContinuation wait = new CoroutineContinuation(1, Continuations.intercepted(frame));
            wait.initialize();
            // Long.MAX_VALUE is never scheduled, so that wait ends only if the continuation is
            // resumed some other way.
            if (millis < Long.MAX_VALUE) {
                ContextElement element = wait.context.get(JobKey.interceptorKey);
                DelayHandler handler;
                // The context's interceptor is used when it implements DelayHandler; otherwise the
                // default handler schedules the resume.
                if (element instanceof DelayHandler) {
                    handler = (DelayHandler) element;
                } else {
                    handler = null;
                }
                (handler == null ? DefaultDelays.handler : handler).scheduleResumeAfterDelay(millis, wait);
            }
            Object result = wait.getResult();
            // COROUTINE_SUSPENDED is passed up so the caller suspends; any other result means the
            // wait already finished, and Unit is returned.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }


    /**
     * An ExecutorAdapter that already wraps a dispatcher gives that dispatcher back instead of
     * wrapping it again; any other executor, or an adapter with a null dispatcher, gets a new
     * ExecutorDispatcher.
     */
    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        ExecutorAdapter wrapper;
        if (executor instanceof ExecutorAdapter) {
            wrapper = (ExecutorAdapter) executor;
        } else {
            wrapper = null;
        }
        if (wrapper != null) {
            CoroutineDispatcher dispatcher = wrapper.dispatcher;
            if (dispatcher != null) {
                return dispatcher;
            }
        }
        return new ExecutorDispatcher(executor);
    }


    /**
     * Copies only the id and the generation of the record into a new DescriptorCopy.
     */
    public static final DescriptorCopy toWorkRef(JobRecord entry) {
        String id = entry.id;
        int generation = entry.generation;
        return new DescriptorCopy(id, generation);
    }




    // =========================================================================
    //  Layout chains
    // =========================================================================

    /**
     * Adds the solver constraints for the chains of the container in the given orientation
     * (0 horizontal, otherwise vertical).
     */
    public static void applyChainConstraints(WidgetContainer container, LinearSystem solver, ArrayList widgets, int orientation) {
        // offset selects the anchor pair: 0 and 1 for horizontal begin and end, 2 and 3 for
        // vertical.
        int offset;
        ChainInfo[] chains;
        int chainCount;
        if (orientation == 0) {
            chainCount = container.horizontalChainCount;
            chains = container.horizontalChains;
            offset = 0;
        } else {
            chainCount = container.verticalChainCount;
            chains = container.verticalChains;
            offset = 2;
        }
        // Each chain is analysed once, after which defined is true, and is then turned into solver
        // constraints.
        for (int chainIndex = 0; chainIndex < chainCount; chainIndex++) {
            ChainInfo chain = chains[chainIndex];
            boolean defined = chain.defined;
            Widget first = chain.first;
            Anchor[] firstAnchors = first.anchors;
            SolverVariable lastTargetVar = null;
            // Analysis pass: walks the chain from its first widget, counting widgets, finding the
            // first and last visible ones and the widgets with behaviour 3, and linking them
            // through nextVisible and nextMatch.
            if (!defined) {
                // This pass takes its side from chain.vertical while the constraint pass uses
                // orientation; anchorIndex is 0 for side 0 and 2 for side 1.
                int side = chain.vertical ? 1 : 0;
                int anchorIndex = side << 1;
                Widget widget = first;
                Widget previous = widget;
                boolean done = false;
                while (!done) {
                    chain.widgetCount++;
                    Widget[] nextVisible = widget.nextVisible;
                    Anchor[] anchors = widget.anchors;
                    // Links are cleared before being rebuilt so a widget does not keep neighbours
                    // from an earlier analysis.
                    nextVisible[side] = null;
                    widget.nextMatch[side] = null;
                    // Widgets with visibility 8 still count in widgetCount but never become first
                    // or last visible or a match widget.
                    if (widget.visibility != 8) {
                        widget.prepareChain(side);
                        anchors[anchorIndex].getMargin();
                        int endIndex = anchorIndex + 1;
                        anchors[endIndex].getMargin();
                        anchors[anchorIndex].getMargin();
                        anchors[endIndex].getMargin();
                        if (chain.firstVisible == null) {
                            chain.firstVisible = widget;
                        }
                        chain.lastVisible = widget;
                        int behavior = widget.dimensionBehaviors[side];
                        if (behavior == 3) {
                            int matchDefault = widget.matchDefaults[side];
                            // Match defaults 0, 3 and 2 count as match widgets, and a positive
                            // weight adds to totalWeight. Only defaults 0 and 3 enter
                            // weightedWidgets, where a negative weight marks undefined weights and
                            // zero or above marks defined ones.
                            if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                chain.matchCount++;
                                float weight = widget.weights[side];
                                if (weight > 0.0F) {
                                    chain.totalWeight += weight;
                                }
                                if (widget.visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                    if (weight < 0.0F) {
                                        chain.hasUndefinedWeights = true;
                                    } else {
                                        chain.hasDefinedWeights = true;
                                    }
                                    ArrayList weighted = chain.weightedWidgets;
                                    if (weighted == null) {
                                        weighted = new ArrayList<>();
                                        chain.weightedWidgets = weighted;
                                    }
                                    weighted.add(widget);
                                }
                                if (chain.firstMatch == null) {
                                    chain.firstMatch = widget;
                                }
                                Widget lastMatch = chain.lastMatch;
                                if (lastMatch != null) {
                                    lastMatch.nextMatch[side] = widget;
                                }
                                chain.lastMatch = widget;
                            }
                        }
                    }
                    // Links the previous visible widget to this one; on the first step previous
                    // equals widget, so nothing is linked.
                    if (previous != widget) {
                        previous.nextVisible[side] = widget;
                    }
                    // The next widget counts only if the link is mutual: this widget's end anchor
                    // targets it and its begin anchor targets back. Otherwise the walk ends and
                    // this widget becomes chain.last.
                    Anchor nextTarget = anchors[anchorIndex + 1].target;
                    Widget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        Anchor backTarget = next.anchors[anchorIndex].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        next = widget;
                        done = true;
                    }
                    previous = widget;
                    widget = next;
                }
                Widget firstVisible = chain.firstVisible;
                if (firstVisible != null) {
                    firstVisible.anchors[anchorIndex].getMargin();
                }
                Widget lastVisible = chain.lastVisible;
                if (lastVisible != null) {
                    Anchor[] lastAnchors = lastVisible.anchors;
                    anchorIndex++;
                    lastAnchors[anchorIndex].getMargin();
                }
                chain.last = widget;
                // In a right-to-left horizontal chain the head, whose style and bias are read
                // later, is the last widget; otherwise it is the first.
                if (side == 0 && chain.rtl) {
                    chain.head = widget;
                } else {
                    chain.head = first;
                }
                // Complex weights mean the chain mixes defined and undefined weights, which
                // changes how the weight pass treats negative weights.
                chain.hasComplexWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights;
            }
            chain.defined = true;
            // Constraints are added only when no widget list is given or the list contains the
            // chain's first widget.
            if (widgets == null || widgets.contains(first)) {
                Widget last = chain.last;
                Widget firstVisible = chain.firstVisible;
                Widget lastVisible = chain.lastVisible;
                Widget head = chain.head;
                float totalWeight = chain.totalWeight;
                int[] containerBehaviors = container.dimensionBehaviors;
                Anchor[] containerAnchors = container.anchors;
                // Behaviour 2 on the container marks wrap content, which adds bounds keeping every
                // widget inside the container.
                boolean wrapContent = containerBehaviors[orientation] == 2;
                boolean spread;
                boolean spreadInside;
                boolean packed;
                // Chain style comes from the head widget: 0 spread, 1 spread inside, 2 packed.
                if (orientation == 0) {
                    int style = head.horizontalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                } else {
                    int style = head.verticalChainStyle;
                    spread = style == 0;
                    spreadInside = style == 1;
                    packed = style == 2;
                }
                Widget widget = first;
                boolean done = false;
                while (!done) {
                    Anchor[] anchors = widget.anchors;
                    int[] behaviors = widget.dimensionBehaviors;
                    Anchor begin = anchors[offset];
                    // Strength of the begin equality: 1 for packed and 4 otherwise; packed widgets
                    // past the first visible use 8, and a spread match widget uses 5.
                    int strength = packed ? 1 : 4;
                    int margin = begin.getMargin();
                    boolean matchSpread = behaviors[orientation] == 3 && widget.matchDefaults[orientation] == 0;
                    Anchor beginTarget = begin.target;
                    // For every widget but the first, the targeted anchor's margin is added, so
                    // the gap covers both sides of the join.
                    if (beginTarget != null && widget != first) {
                        margin = beginTarget.getMargin() + margin;
                    }
                    if (packed && widget != first && widget != firstVisible) {
                        strength = 8;
                    }
                    Anchor target = begin.target;
                    if (target != null) {
                        SolverVariable beginVar = begin.solverVariable;
                        SolverVariable targetVar = target.solverVariable;
                        // The begin anchor may not move before its target; the first visible
                        // widget holds this with strength 6, the others with 8.
                        if (widget == firstVisible) {
                            solver.addGreaterThan(beginVar, targetVar, margin, 6);
                        } else {
                            solver.addGreaterThan(beginVar, targetVar, margin, 8);
                        }
                        if (matchSpread && !packed) {
                            strength = 5;
                        }
                        // The first visible widget of a packed chain that sits in a barrier uses
                        // strength 5 for the equality instead.
                        int equalityStrength = widget == firstVisible && packed && widget.inBarrier[orientation] ? 5 : strength;
                        solver.addEquality(begin.solverVariable, begin.target.solverVariable, margin, equalityStrength);
                    }
                    // With a wrapping container, match widgets may not get negative size and every
                    // begin stays at or after the container's begin.
                    if (wrapContent) {
                        if (widget.visibility != 8 && behaviors[orientation] == 3) {
                            solver.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5);
                        }
                        solver.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 8);
                    }
                    Anchor nextTarget = anchors[offset + 1].target;
                    Widget next;
                    if (nextTarget != null) {
                        next = nextTarget.owner;
                        Anchor backTarget = next.anchors[offset].target;
                        if (backTarget == null || backTarget.owner != widget) {
                            next = null;
                        }
                    } else {
                        next = null;
                    }
                    if (next != null) {
                        widget = next;
                    } else {
                        done = true;
                    }
                }
                // When chain.last's end has a target, the last visible widget's end may not pass
                // it (strength 6); it is also tied to the container's end when it is a spread
                // match widget or the chain is packed.
                if (lastVisible != null) {
                    Anchor[] lastAnchors = last.anchors;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].target != null) {
                        Anchor end = lastVisible.anchors[endIndex];
                        Anchor endTarget;
                        if (lastVisible.dimensionBehaviors[orientation] == 3 && lastVisible.matchDefaults[orientation] == 0
                                && !packed && (endTarget = end.target).owner == container) {
                            solver.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                        } else if (packed) {
                            Anchor packedTarget = end.target;
                            if (packedTarget.owner == container) {
                                solver.addEquality(end.solverVariable, packedTarget.solverVariable, -end.getMargin(), 4);
                            }
                        }
                        solver.addLowerThan(end.solverVariable, last.anchors[endIndex].target.solverVariable, -end.getMargin(), 6);
                    }
                }
                // A wrapping container's end must reach at least the last widget's end plus its
                // margin.
                if (wrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].solverVariable;
                    Anchor lastEnd = last.anchors[endIndex];
                    solver.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 8);
                }
                // Weight pass: with more than one weighted widget, each consecutive pair gets a
                // row fixing the ratio of their sizes.
                ArrayList weighted = chain.weightedWidgets;
                if (weighted != null) {
                    int size = weighted.size();
                    if (size > 1) {
                        // When only undefined weights exist, each counts as 1 and totalWeight
                        // becomes the match count.
                        if (chain.hasUndefinedWeights && !chain.hasComplexWeights) {
                            totalWeight = chain.matchCount;
                        }
                        Widget previousMatch = null;
                        float previousWeight = 0.0F;
                        for (int w = 0; w < size; w++) {
                            Widget match = (Widget) weighted.get(w);
                            Anchor[] matchAnchors = match.anchors;
                            float weight = match.weights[orientation];
                            // In a chain with mixed weights a negative weight instead pins that
                            // widget's size to zero with strength 4 and leaves it out of the
                            // pairing.
                            if (weight < 0.0F) {
                                if (chain.hasComplexWeights) {
                                    solver.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            int sign = weight > 0.0F ? 1 : weight == 0.0F ? 0 : -1;
                            if (sign == 0) {
                                // A zero weight fixes the widget's size to zero with strength 8.
                                solver.addEquality(matchAnchors[offset + 1].solverVariable, matchAnchors[offset].solverVariable, 0, 8);
                            } else {
                                if (previousMatch != null) {
                                    Anchor[] previousAnchors = previousMatch.anchors;
                                    SolverVariable previousBegin = previousAnchors[offset].solverVariable;
                                    int endIndex = offset + 1;
                                    SolverVariable previousEnd = previousAnchors[endIndex].solverVariable;
                                    SolverVariable begin = matchAnchors[offset].solverVariable;
                                    SolverVariable end = matchAnchors[endIndex].solverVariable;
                                    ArrayRow row = solver.createRow();
                                    // Row for unequal weights: (prevBegin - prevEnd) + ratio *
                                    // (end - begin) with ratio = previousWeight / weight. Example:
                                    // weights 1 and 2 give ratio 0.5, so the previous widget gets
                                    // half this one's size. A zero previous weight keeps only the
                                    // previous size terms in the row.
                                    if (totalWeight != 0.0F && previousWeight != weight) {
                                        ArrayRow.ArrayRowVariables variables = row.variables;
                                        if (previousWeight == 0.0F) {
                                            variables.put(previousBegin, 1.0F);
                                            row.variables.put(previousEnd, -1.0F);
                                        } else if (sign == 0) {
                                            variables.put(begin, 1.0F);
                                            row.variables.put(end, -1.0F);
                                        } else {
                                            float ratio = previousWeight / totalWeight / (weight / totalWeight);
                                            variables.put(previousBegin, 1.0F);
                                            row.variables.put(previousEnd, -1.0F);
                                            row.variables.put(end, ratio);
                                            row.variables.put(begin, -ratio);
                                        }
                                    } else {
                                        // Equal weights, or a zero total, make the two sizes
                                        // equal.
                                        row.variables.put(previousBegin, 1.0F);
                                        row.variables.put(previousEnd, -1.0F);
                                        row.variables.put(end, 1.0F);
                                        row.variables.put(begin, -1.0F);
                                    }
                                    solver.addConstraint(row);
                                }
                                previousWeight = weight;
                                previousMatch = match;
                            }
                        }
                    }
                }
                // Centering pass: a single visible widget or a packed chain is centred as one
                // block with the head's bias at strength 7; otherwise spread and spread-inside
                // chains place each widget between its neighbours.
                centering: {
                    if (firstVisible != null && (firstVisible == lastVisible || packed)) {
                        Anchor begin = firstAnchors[offset];
                        Anchor[] lastAnchors = last.anchors;
                        int endIndex = offset + 1;
                        Anchor end = lastAnchors[endIndex];
                        Anchor beginTarget = begin.target;
                        SolverVariable beginTargetVar;
                        if (beginTarget != null) {
                            beginTargetVar = beginTarget.solverVariable;
                        } else {
                            beginTargetVar = null;
                        }
                        Anchor endTarget = end.target;
                        SolverVariable endTargetVar;
                        if (endTarget != null) {
                            endTargetVar = endTarget.solverVariable;
                        } else {
                            endTargetVar = null;
                        }
                        Anchor firstBegin = firstVisible.anchors[offset];
                        // The end used is the last visible widget's end when one exists, and
                        // centering happens only when both outer targets exist.
                        if (lastVisible != null) {
                            end = lastVisible.anchors[endIndex];
                        }
                        if (beginTargetVar != null && endTargetVar != null) {
                            float bias = orientation == 0 ? head.horizontalBias : head.verticalBias;
                            int beginMargin = firstBegin.getMargin();
                            int endMargin = end.getMargin();
                            solver.addCentering(firstBegin.solverVariable, beginTargetVar, beginMargin, bias, endTargetVar, end.solverVariable, endMargin, 7);
                        }
                    } else {
                        // Spread: each visible widget is centred at 0.5 between the end of the
                        // previous visible widget, or the chain's begin target for the first, and
                        // the begin of the next visible widget, or the end target of chain.last
                        // after the last. Strength is 8 when every widget matches, else 5.
                        if (spread && firstVisible != null) {
                            int matchCount = chain.matchCount;
                            boolean allMatch = matchCount > 0 && chain.widgetCount == matchCount;
                            Widget current = firstVisible;
                            Widget previousVisible = current;
                            while (true) {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null) {
                                    break centering;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next = current.nextVisible[orientation];
                                // Skips widgets with visibility 8 to reach the next visible
                                // neighbour; running out of widgets before lastVisible adds no
                                // constraint for this widget.
                                while (true) {
                                    if (next != null) {
                                        if (next.visibility == 8) {
                                            next = next.nextVisible[orientation];
                                            continue;
                                        }
                                    } else if (current != lastVisible) {
                                        break;
                                    }
                                    Anchor begin = currentAnchors[offset];
                                    SolverVariable beginVar = begin.solverVariable;
                                    Anchor beginTarget = begin.target;
                                    SolverVariable beginTargetVar;
                                    if (beginTarget != null) {
                                        beginTargetVar = beginTarget.solverVariable;
                                    } else {
                                        beginTargetVar = null;
                                    }
                                    if (previousVisible != current) {
                                        beginTargetVar = previousAnchors[offset + 1].solverVariable;
                                    } else if (current == firstVisible) {
                                        Anchor chainBeginTarget = firstAnchors[offset].target;
                                        if (chainBeginTarget != null) {
                                            beginTargetVar = chainBeginTarget.solverVariable;
                                        } else {
                                            beginTargetVar = null;
                                        }
                                    }
                                    int beginMargin = begin.getMargin();
                                    int endIndex = offset + 1;
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    Anchor nextAnchor;
                                    SolverVariable nextVar;
                                    if (next != null) {
                                        nextAnchor = next.anchors[offset];
                                        nextVar = nextAnchor.solverVariable;
                                    } else {
                                        nextAnchor = last.anchors[endIndex].target;
                                        if (nextAnchor != null) {
                                            nextVar = nextAnchor.solverVariable;
                                        } else {
                                            nextVar = null;
                                        }
                                    }
                                    SolverVariable endVar = currentAnchors[endIndex].solverVariable;
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.getMargin();
                                    }
                                    int totalBeginMargin = previousAnchors[endIndex].getMargin() + beginMargin;
                                    if (beginVar != null && beginTargetVar != null && nextVar != null && endVar != null) {
                                        // The first and last visible widgets use only their own
                                        // outer margins instead of the summed inner ones.
                                        if (current == firstVisible) {
                                            totalBeginMargin = firstVisible.anchors[offset].getMargin();
                                        }
                                        if (current == lastVisible) {
                                            endMargin = lastVisible.anchors[endIndex].getMargin();
                                        }
                                        solver.addCentering(beginVar, beginTargetVar, totalBeginMargin, 0.5F, nextVar, endVar, endMargin, allMatch ? 8 : 5);
                                    }
                                    break;
                                }
                                if (current.visibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                        }
                        // Spread inside: only inner widgets are centred between neighbours
                        // (strength 8 when all match, else 4); the first and last visible widgets
                        // are then pinned to the chain's outer targets with strength 5, or centred
                        // when there is only one.
                        if (spreadInside && firstVisible != null) {
                            int matchCount = chain.matchCount;
                            boolean allMatch = matchCount > 0 && chain.widgetCount == matchCount;
                            Widget previousVisible = firstVisible;
                            Widget current = previousVisible;
                            while (true) {
                                Anchor[] previousAnchors = previousVisible.anchors;
                                if (current == null) {
                                    break;
                                }
                                Anchor[] currentAnchors = current.anchors;
                                Widget next;
                                for (next = current.nextVisible[orientation]; next != null && next.visibility == 8; next = next.nextVisible[orientation]) {
                                }
                                if (current != firstVisible && current != lastVisible && next != null) {
                                    // A next equal to lastVisible is dropped, so the last inner
                                    // widget aims at lastVisible's begin anchor instead.
                                    if (next == lastVisible) {
                                        next = null;
                                    }
                                    Anchor begin = currentAnchors[offset];
                                    SolverVariable beginVar = begin.solverVariable;
                                    int endIndex = offset + 1;
                                    SolverVariable previousEndVar = previousAnchors[endIndex].solverVariable;
                                    int beginMargin = begin.getMargin();
                                    int endMargin = currentAnchors[endIndex].getMargin();
                                    Anchor nextAnchor;
                                    SolverVariable nextVar;
                                    SolverVariable endVar;
                                    if (next != null) {
                                        nextAnchor = next.anchors[offset];
                                        nextVar = nextAnchor.solverVariable;
                                        Anchor nextTarget = nextAnchor.target;
                                        if (nextTarget != null) {
                                            endVar = nextTarget.solverVariable;
                                        } else {
                                            endVar = null;
                                        }
                                    } else {
                                        nextAnchor = lastVisible.anchors[offset];
                                        if (nextAnchor != null) {
                                            nextVar = nextAnchor.solverVariable;
                                        } else {
                                            nextVar = null;
                                        }
                                        endVar = currentAnchors[endIndex].solverVariable;
                                    }
                                    if (nextAnchor != null) {
                                        endMargin += nextAnchor.getMargin();
                                    }
                                    int totalBeginMargin = previousAnchors[endIndex].getMargin() + beginMargin;
                                    int strength = allMatch ? 8 : 4;
                                    if (beginVar != null && previousEndVar != null && nextVar != null && endVar != null) {
                                        solver.addCentering(beginVar, previousEndVar, totalBeginMargin, 0.5F, nextVar, endVar, endMargin, strength);
                                    }
                                }
                                if (current.visibility != 8) {
                                    previousVisible = current;
                                }
                                current = next;
                            }
                            Anchor begin = firstVisible.anchors[offset];
                            Anchor beginTarget = firstAnchors[offset].target;
                            Anchor[] lastVisibleAnchors = lastVisible.anchors;
                            int endIndex = offset + 1;
                            Anchor end = lastVisibleAnchors[endIndex];
                            Anchor endTarget = last.anchors[endIndex].target;
                            if (beginTarget != null) {
                                if (firstVisible != lastVisible) {
                                    solver.addEquality(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 5);
                                } else if (endTarget != null) {
                                    solver.addCentering(begin.solverVariable, beginTarget.solverVariable, begin.getMargin(), 0.5F, end.solverVariable, endTarget.solverVariable, end.getMargin(), 5);
                                }
                            }
                            if (endTarget != null && firstVisible != lastVisible) {
                                solver.addEquality(end.solverVariable, endTarget.solverVariable, -end.getMargin(), 5);
                            }
                        }
                    }
                }
                // For spread and spread-inside chains with at least two visible widgets, the first
                // begin and the chain's end target also get a centering constraint of strength 5;
                // when chain.last is not the last visible widget, the end target comes from
                // chain.last's end anchor.
                if ((spread || spreadInside) && firstVisible != null && firstVisible != lastVisible) {
                    Anchor[] firstVisibleAnchors = firstVisible.anchors;
                    Anchor begin = firstVisibleAnchors[offset];
                    if (lastVisible == null) {
                        lastVisible = firstVisible;
                    }
                    Anchor[] lastVisibleAnchors = lastVisible.anchors;
                    int endIndex = offset + 1;
                    Anchor end = lastVisibleAnchors[endIndex];
                    Anchor beginTarget = begin.target;
                    SolverVariable beginTargetVar;
                    if (beginTarget != null) {
                        beginTargetVar = beginTarget.solverVariable;
                    } else {
                        beginTargetVar = null;
                    }
                    Anchor endTarget = end.target;
                    SolverVariable endTargetVar;
                    if (endTarget != null) {
                        endTargetVar = endTarget.solverVariable;
                    } else {
                        endTargetVar = null;
                    }
                    if (last != lastVisible) {
                        Anchor lastEndTarget = last.anchors[endIndex].target;
                        if (lastEndTarget != null) {
                            lastTargetVar = lastEndTarget.solverVariable;
                        }
                        endTargetVar = lastTargetVar;
                    }
                    if (firstVisible == lastVisible) {
                        end = firstVisibleAnchors[endIndex];
                    }
                    if (beginTargetVar != null && endTargetVar != null) {
                        int beginMargin = begin.getMargin();
                        int endMargin = lastVisibleAnchors[endIndex].getMargin();
                        solver.addCentering(begin.solverVariable, beginTargetVar, beginMargin, 0.5F, endTargetVar, end.solverVariable, endMargin, 5);
                    }
                }
            }
        }
    }




    // =========================================================================
    //  Information Center / Channel rendering
    // =========================================================================

    /**
     * Draws the bodygraph for the given time into a bitmap and shows it in the view;
     * with the design flag the design positions are drawn as well.
     */
    public static void renderChartBitmap(Activity activity, SynchronizedFormat option, Gate[] gates, double jd, ImageView mandalaView, boolean isDesignChart) {
        // Birth positions come first; design positions follow only for a design chart.
        Planet[] primaryPlanets = Planet.computeBodies(option, jd, false, gates);
        // Birth gates are coloured with the text colour and design gates with the accent colour.
        int colorLines = ThemeUtils.textColor(activity);
        int colorDesign = ThemeUtils.accentColor(activity);
        Map pathMap = MandalaRenderer.loadPathMap(activity);
        int colorStroke = ThemeUtils.textColor(activity);
        Bitmap bitmap = MandalaRenderer.renderBaseBitmap(activity, mandalaView, pathMap, colorStroke);
        Canvas canvas = new Canvas(bitmap);
        // The fit matrix follows from the bitmap size and is applied to the loaded paths by
        // MandalaRenderer.transformPaths.
        Matrix fitTransform = MandalaRenderer.createFitMatrix(bitmap.getWidth(), bitmap.getHeight());
        MandalaRenderer.transformPaths(pathMap, fitTransform);
        // Each gate collects its colours through addToListMap, birth planets first and design
        // planets after. A gate with more than one colour is drawn with a gradient.
        HashMap colorHouses = new HashMap();

        // Exactly 13 bodies per side are read, so each position array must hold at least that
        // many.
        for (int i = 0; i < 13; i++) {
            MandalaRenderer.addToListMap(colorHouses, primaryPlanets[i].sign.index, colorLines);
        }

        // Design Line Preparation
        Planet[] secondaryPlanets;
        if (isDesignChart) {
            // Design target as in buildChartPair: body 0 plus 272 degrees, wrapped into 0..360.
            double designTargetDegree = (primaryPlanets[0].longitude + 272.0) % 360.0;
            double dd = AstroUtils.getDesignTime(designTargetDegree, jd, option);
            secondaryPlanets = Planet.computeBodies(option, dd, true, gates);
            for (int i = 0; i < 13; i++) {
                int houseStart = secondaryPlanets[i].sign.index;
                MandalaRenderer.addToListMap(colorHouses, houseStart, colorDesign);
            }
        } else {
            secondaryPlanets = null;
        }

        // Channels across both sides for a design chart, otherwise from the birth positions alone.
        Channel[] activeChannels;
        if (secondaryPlanets != null) {
            activeChannels = Channel.findChannelsForSides(secondaryPlanets, primaryPlanets, true);
        } else {
            activeChannels = Channel.findChannels(primaryPlanets);
        }


        // Maps each center name to the colour value of its center; a center used by several
        // channels keeps the value from the last one, and null channels or names are skipped.
        HashMap centerColorMap = new HashMap();
        for (Channel ch : activeChannels) {
            if (ch != null) {
                if (ch.centerOne != null) {
                    String centerName = ch.centerOne.name;
                    if (centerName != null) {
                        centerColorMap.put(centerName, ch.centerOne.colorRes);
                    }
                }
                if (ch.centerTwo != null) {
                    String centerName = ch.centerTwo.name;
                    if (centerName != null) {
                        centerColorMap.put(centerName, ch.centerTwo.colorRes);
                    }
                }
            }
        }


        // Rings und Zahlen
        MandalaRenderer.drawMaskedRing(activity, canvas, bitmap.getWidth(), bitmap.getHeight(), pathMap);

        List list = MandalaRenderer.loadGroupPaths(activity, "gates", "centers");
        float[] matrixValues = new float[9];
        fitTransform.getValues(matrixValues);
        // Element 0 of a Matrix's values is its x scale, used to scale stroke widths from path
        // units.
        float scale = matrixValues[0];
        // Paint flag 1 turns on anti-aliasing.
        Paint pen = new Paint(1);
        pen.setStyle(Paint.Style.STROKE);
        Paint brush = new Paint(1);
        brush.setStyle(Paint.Style.FILL);
        pen.setColor(colorStroke);

        // Draw Outlines (Gate Numbers Only - 1 to 64)
        for (TextPathInfo groupPath : (List<TextPathInfo>) list) {
            int id = 0;

            if (groupPath.text != null) {
                try {
                    // Text that is not a number, or lies outside 1..64, leaves id 0 and the path
                    // gets no outline.
                    int num = Integer.parseInt(groupPath.text);
                    if (num >= 1 && num <= 64) {
                        id = num;
                    }
                } catch (NumberFormatException ex) {
                }
            }

            if (id != 0) {
                pen.setStrokeWidth(groupPath.width * scale + 1.5F);
                Path p = new Path(groupPath.path);
                p.transform(fitTransform);
                canvas.drawPath(p, pen);
            }

        }

        // Design Lines Gate Numbers, Centerfarben
        for (TextPathInfo groupPath : (List<TextPathInfo>) list) {

            Path p = new Path(groupPath.path);
            p.transform(fitTransform);
            int gate = 0;
            if (groupPath.text != null) {
                try {
                    int num = Integer.parseInt(groupPath.text);
                    if (num >= 1 && num <= 64) {
                        gate = num;
                    }
                } catch (NumberFormatException e) {
                }
            }

            if (gate > 0) {
                List list1 = (List) colorHouses.get(gate);

                Paint gatePaint;

                // Two or more colours give a gradient paint built from the colour list and 3 dp; a
                // single colour or none reuses pen.
                if (list1 != null && list1.size() > 1) {
                    float dens = activity.getResources().getDisplayMetrics().density;
                    gatePaint = ChartRenderer.createGradientPaint(list1, dens * 3.0F);
                    gatePaint.setStyle(Paint.Style.STROKE);
                } else {
                    gatePaint = pen;
                }

                if (gatePaint == pen) {
                    int c;
                    if (list1 != null) {
                        c = (Integer) list1.get(0);
                    } else {
                        // A gate with no activations is stroked white.
                        c = Color.WHITE;
                    }

                    pen.setColor(c);
                }

                gatePaint.setStrokeWidth(groupPath.width * scale);
                canvas.drawPath(p, gatePaint);
            } else {
                // Non-gate paths: a center name takes the colour collected from channels, or white
                // when no channel touches it; other paths keep their own fill. Colours with zero
                // alpha are not drawn.
                int fillColor = groupPath.start;

                if (groupPath.text != null && MandalaRenderer.centerNames.contains(groupPath.text)) {
                    Integer assignedColor = (Integer) centerColorMap.get(groupPath.text);
                    fillColor = assignedColor != null ? assignedColor : Color.WHITE;
                }

                if (Color.alpha(fillColor) > 0) {
                    brush.setColor(fillColor);
                    canvas.drawPath(p, brush);
                }

                if (Color.alpha(groupPath.end) > 0 && groupPath.width > 0.0F) {
                    pen.setColor(groupPath.end);
                    pen.setStrokeWidth(groupPath.width * scale);
                    canvas.drawPath(p, pen);
                }
            }
        }

        float[] transformMatrixValues = new float[9];
        fitTransform.getValues(transformMatrixValues);
        float scaleX = transformMatrixValues[0];
        Paint segmentBrush = new Paint(1);
        segmentBrush.setStyle(Paint.Style.FILL);

        Paint segmentPen = new Paint(1);
        segmentPen.setStyle(Paint.Style.STROKE);
        // Segment outlines are opaque black (0xFF000000), at least 1 unit wide.
        segmentPen.setColor(-16777216);
        segmentPen.setStrokeWidth(Math.max(1.0F, scaleX));

        // Fills the 64 gate segments found by their indexed names: a gradient for several colours,
        // the single colour for one, white for none.
        for (int i = 1; i <= 64; i++) {
            String gateId = ActivityUtils.indexedName(i, "g");
            Path sourcePath = (Path) pathMap.get(gateId);
            if (sourcePath != null) {
                Path renderedPath = new Path(sourcePath);
                renderedPath.transform(fitTransform);

                List masterList = (List) colorHouses.get(i);

                if (masterList != null) {
                    if (masterList.size() > 1) {
                        float density = activity.getResources().getDisplayMetrics().density;
                        Paint gradientBrush = ChartRenderer.createGradientPaint(masterList, density * 3.0F);
                        gradientBrush.setStyle(Paint.Style.FILL);
                        canvas.drawPath(renderedPath, gradientBrush);
                    } else {
                        int cr = (Integer) masterList.get(0);
                        segmentBrush.setColor(cr);
                        canvas.drawPath(renderedPath, segmentBrush);
                    }
                } else {
                    segmentBrush.setColor(Color.WHITE);
                    canvas.drawPath(renderedPath, segmentBrush);
                }

                canvas.drawPath(renderedPath, segmentPen);
            }
        }

        List outerNumberList = MandalaRenderer.loadGroupPaths(activity, "outer Numbers");

        // The number-to-gate table is cached in MandalaRenderer.gateColors and reused while its
        // length matches the count of outer numbers; otherwise it is rebuilt and stored.
        int[] numberChapterIds = MandalaRenderer.gateColors;
        int[] gateIndexes;
        if (numberChapterIds != null && numberChapterIds.length == outerNumberList.size()) {
            gateIndexes = MandalaRenderer.gateColors;
        } else {
            // Assign each outer number the gate whose region contains the center of the number
            Region globalRegion = new Region(0, 0, 800, 800);
            // Index 0 stays null, so gate numbers index the array directly from 1 to 64.
            Region[] gateRegions = new Region[65];
            for (int i = 1; i <= 64; i++) {
                String gateId = ActivityUtils.indexedName(i, "g");
                Path sourcePath = (Path) pathMap.get(gateId);
                if (sourcePath != null) {
                    Region r = new Region();
                    gateRegions[i] = r;
                    r.setPath(sourcePath, globalRegion);
                }
            }
            gateIndexes = new int[outerNumberList.size()];

            RectF boundsRect = new RectF();

            // Each outer number is matched to the first gate whose region, clipped to 0..800 on
            // both axes, contains the integer centre of the number's bounds; a number outside
            // every region keeps gate 0.
            for (int k = 0; k < outerNumberList.size(); k++) {
                TextPathInfo numPath = (TextPathInfo) outerNumberList.get(k);
                numPath.path.computeBounds(boundsRect, true);

                int regionCenterX = (int) boundsRect.centerX();
                int regionCenterY = (int) boundsRect.centerY();

                for (int m = 1; m <= 64; m++) {
                    if (gateRegions[m] != null && gateRegions[m].contains(regionCenterX, regionCenterY)) {
                        gateIndexes[k] = m;
                        break;
                    }
                }
            }
            MandalaRenderer.gateColors = gateIndexes;
        }

        int bgColor = ThemeUtils.backgroundColor(activity);
        for (int i = 0; i < outerNumberList.size(); i++) {
            // Numbers of active gates are drawn white, all others in the background colour.
            int numColor = colorHouses.containsKey(gateIndexes[i]) ? Color.WHITE : bgColor;
            segmentBrush.setColor(numColor);

            Path srcPath = ((TextPathInfo) outerNumberList.get(i)).path;
            Path renderedPath = new Path(srcPath);
            renderedPath.transform(fitTransform);

            canvas.drawPath(renderedPath, segmentBrush);
        }


        // The bitmap is shown before the planet markers are posted, so each runnable runs later
        // from the view's queue; design markers are posted from the last body down, then birth
        // markers from 12 down to 0.
        mandalaView.setImageBitmap(bitmap);
        if (secondaryPlanets != null) {
            int k = secondaryPlanets.length - 1;
            while (k >= 0) {
                Planet p = secondaryPlanets[k];
                mandalaView.post(new ChartPostRunnable(mandalaView, p, activity, true, colorDesign));
                k += -1;
            }
        }
        int k2 = 12;
        while (k2 >= 0) {
            Planet p2 = primaryPlanets[k2];
            mandalaView.post(new ChartPostRunnable(mandalaView, p2, activity, false, colorLines));
            k2 += -1;
        }
    }


    /**
     * Opens the center screen for the center whose name matches: it starts from the plain center
     * object marked undefined, and switches to a channel's center object marked defined when a
     * channel touches that name. A design chart pairs channels across both sides; otherwise they
     * come from the birth side of Planet.computeSpanned. No screen opens when no name matches.
     */
    public static void openInformationCenter(Activity activity, String centerName, double julianDay, ChartViewModel chartContext, boolean isDesignChart) {
        Intent intent = new Intent(activity, InformationCenter.class);
        ChakraCenter[] centers = ChakraCenter.createCenters(activity, chartContext.gates);
        SynchronizedFormat option = chartContext.option;
        Gate[] gates = chartContext.gates;
        Planet[][] combinedPos = Planet.computeSpanned(julianDay, option, gates);

        // Iterate through all 9 centers to find the one matching the clicked name
        for (int k = 0; k < 9; k++) {
            ChakraCenter c = centers[k];
            if (c.name.equals(centerName)) {
                c.defined = false;
                Channel[] channelsSide;
                if (isDesignChart) {
                    Planet[] birthPlanets = Planet.computeBodies(option, julianDay, false, gates);
                    Planet[] designPlanets = Planet.computeBodies(option, AstroUtils.getDesignTime((birthPlanets[0].longitude + 272.0) % 360.0, julianDay, option), true, gates);
                    channelsSide = Channel.findChannelsForSides(designPlanets, birthPlanets, true);
                } else {
                    channelsSide = Channel.findChannels(combinedPos[1]);
                }

                // Later channels overwrite c, so the extras carry the center object of the last
                // matching channel.
                for (Channel link : channelsSide) {
                    if (link.centerOne.name.equals(centerName)) {
                        c = link.centerOne;
                        c.defined = true;
                    }
                    if (link.centerTwo.name.equals(centerName)) {
                        c = link.centerTwo;
                        c.defined = true;
                    }
                }

                intent.putExtra("info", "center");
                intent.putExtra("show", c.name);
                intent.putExtra("class", c);
                intent.putExtra("julDay", julianDay);
                intent.putExtra("design", isDesignChart);
                activity.startActivity(intent);
            }
        }
    }


    /**
     * Builds a debug string: a ReusableContinuation uses its own toString; others use toString
     * plus '@' and the hex identity hash, falling back to the class name plus that hash when
     * toString throws.
     */
    public static final String describeContinuation(Delegate c) {
        Object res;
        if (c instanceof ReusableContinuation) {
            return ((ReusableContinuation) c).toString();
        }
        try {
            res = c + "@" + hexIdentity(c);
        } catch (Throwable th) {
            res = new CompletedValue(th);
        }

        if (ResultUtils.exceptionOrNull(res) != null) {
            StringBuilder bb = new StringBuilder(c.getClass().getName());
            bb.append('@');
            StringBuilder cc = bb.append(hexIdentity(c));
            res = cc.toString();
        }
        return (String) res;
    }

    /**
     * Uses System.identityHashCode, so an overridden hashCode has no effect; a hash of 255 gives
     * "ff".
     */
    public static final String hexIdentity(Object obj) {
        String hexString = Integer.toHexString(System.identityHashCode(obj));
        return hexString;
    }

    /**
     * Same mapping as wrapPrimitiveClass but chosen by the primitive's name from the Kotlin class
     * reference; non-primitive classes come back unchanged.
     */
    public static final Class boxedClass(ClassReference classRef) {
        Class jClass = classRef.getJClass();

        if (jClass.isPrimitive()) {
            switch (jClass.getName()) {
                case "boolean":
                    return java.lang.Boolean.class;
                case "char":
                    return java.lang.Character.class;
                case "byte":
                    return java.lang.Byte.class;
                case "short":
                    return java.lang.Short.class;
                case "int":
                    return java.lang.Integer.class;
                case "float":
                    return java.lang.Float.class;
                case "long":
                    return java.lang.Long.class;
                case "double":
                    return java.lang.Double.class;
                case "void":
                    return java.lang.Void.class;
                default:
                    break;
            }
        }
        return jClass;
    }




    // =========================================================================
    //  Theme tinting
    // =========================================================================

    public static void tintButtons(Context context, ArrayList buttons) {
        // Every element must be a Button; each gets the theme text colour.
        int color = ThemeUtils.textColor(context);
        int size = buttons.size();
        int i = 0;
        while (i < size) {
            Object button = buttons.get(i);
            i++;
            ((Button) button).setTextColor(color);
        }
    }

    /**
     * Tints the button's image with the theme text colour.
     */
    public static void tintFab(Context context, FloatingActionButton button) {
        button.setColorFilter(ThemeUtils.textColor(context));
    }

    /**
     * Recolours every menu item: icons get a source-atop filter in the text colour, and titles get
     * a colour span over their whole length.
     */
    public static void tintMenu(Context context, Menu menu) {
        int color = ThemeUtils.textColor(context);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                ColorFilter filter = null;
                // From API 29 a blend-mode filter is built through BlendFilters, before that a
                // PorterDuff filter; when no blend mode is available, null clears the icon's
                // filter.
                if (Build.VERSION.SDK_INT >= 29) {
                    Object blendMode = BlendFilters.srcAtop();
                    if (blendMode != null) {
                        filter = BlendFilters.create(color, blendMode);
                    }
                } else {
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                    if (mode != null) {
                        filter = new PorterDuffColorFilter(color, mode);
                    }
                }
                icon.setColorFilter(filter);
            }
            // A fresh span string replaces the title, dropping any styling it had.
            SpannableString title = new SpannableString(item.getTitle().toString());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            item.setTitle(title);
        }
    }

    /**
     * Only the title colour changes; icons keep their tint.
     */
    public static void tintToolbar(Context context, Toolbar toolbar) {
        toolbar.setTitleTextColor(ThemeUtils.textColor(context));
    }


    //  View Alpha compatibility
    // =========================================================================
    public static boolean useViewAlphaCompat = true;

    /**
     * The static flag is shared by every instance; the first NoSuchMethodError turns it off for
     * good, and from then on the View's own alpha is used.
     */
    public float getViewAlpha(View v) {
        if (!useViewAlphaCompat) {
            return v.getAlpha();
        }
        try {
            return ViewAlphaCompat.getAlpha(v);
        } catch (NoSuchMethodError e) {
            useViewAlphaCompat = false;
            return v.getAlpha();
        }
    }

    /**
     * Same switch as getViewAlpha, so a missing method on either one disables the compat path for
     * both.
     */
    public void setViewAlpha(View v, float alpha) {
        if (!useViewAlphaCompat) {
            v.setAlpha(alpha);
            return;
        }
        try {
            ViewAlphaCompat.setAlpha(v, alpha);
        } catch (NoSuchMethodError e) {
            useViewAlphaCompat = false;
            v.setAlpha(alpha);
        }
    }


    public abstract View findView(int id);

    public abstract boolean hasView();


    /**
     * Plain field writes with no locking, unlike the compare-and-set methods below.
     */
    public void linkNext(ThreadHolder holder, ThreadHolder threadHolder) {
        holder.next = threadHolder;
    }

    public void setOwnerThread(ThreadHolder holder, Thread thread) {
        holder.thread = thread;
    }

    /**
     * Compare-and-set by reference under the monitor of _this: the swap happens only if node is
     * still the very object oldNode, and the return value says whether it did.
     */
    public boolean compareAndSetNode(ListenableResult _this, ThreadHolder oldNode, ThreadHolder newNode) {
        synchronized (_this) {
            if (_this.node != oldNode) {
                return false;
            }
            _this.node = newNode;
            return true;
        }
    }

    /**
     * Same identity check under the same lock, for the handler field.
     */
    public boolean compareAndSetHandler(ListenableResult _this, HandlerNode oldHandler, HandlerNode newHandler) {
        synchronized (_this) {
            if (_this.handler != oldHandler) {
                return false;
            }
            _this.handler = newHandler;
            return true;
        }
    }

    /**
     * Same for value; != compares references, so an equal but different object counts as a
     * mismatch.
     */
    public boolean compareAndSetValue(ListenableResult _this, Object oldValue, Object newValue) {
        synchronized (_this) {
            if (_this.value != oldValue) {
                return false;
            }
            _this.value = newValue;
            return true;
        }
    }


    public static final Object lock = new Object();


    public static ArrayAdapter[] timezoneAdapters;


    /**
     * Last adapter made by createTimezoneAdapter; each call replaces it.
     */
    public static ArrayAdapter timezoneAdapter;


    /**
     * Creates an adapter holding 16 region names in fixed display order with Others last, and
     * stores it in timezoneAdapter before filling it.
     */
    public static ArrayAdapter createTimezoneAdapter(NavigationDrawerActivity activity) {
        ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item);
        timezoneAdapter = adapter;
        adapter.add("Etc");
        adapter.add("Africa");
        adapter.add("America");
        adapter.add("Asia");
        adapter.add("Australia");
        adapter.add("Europe");
        adapter.add("US");
        adapter.add("Pacific");
        adapter.add("Mexico");
        adapter.add("Indian");
        adapter.add("Chile");
        adapter.add("Brazil");
        adapter.add("Canada");
        adapter.add("Atlantic");
        adapter.add("Antarctica");
        adapter.add("Others");

        return adapter;
    }

    public static Method cachedMethod;
    public static boolean cachedFlag;


    public static Field fieldCache;
    public static boolean fieldCacheReady;
}
