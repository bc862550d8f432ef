/*
 * Runs the comparison, transit, sky, moon cycle, sleep design and penta screens the way a user
 * reaches them from the launcher's drawer. setUp starts a session and the home screen; charts are
 * saved straight into the database with save, which builds each one through the app's own chart
 * builder so the screens compute from complete data. Gated screens are first opened on the free
 * plan, which finishes them and starts the purchases screen, and then again on a paid plan. Most
 * checks read the screen as one string built by texts, in which every shown text ends with '|' and
 * every list row with a line break. tearDown clears both database singletons so the next test
 * opens fresh ones.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.drawer;
import static de.TELVORIO.HumanDesignOffline.JobSteps.open;
import static de.TELVORIO.HumanDesignOffline.JobSteps.pick;
import static de.TELVORIO.HumanDesignOffline.JobSteps.showsText;
import static de.TELVORIO.HumanDesignOffline.JobSteps.text;
import static de.TELVORIO.HumanDesignOffline.JobSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AstroUtils;
import unnamed.ChartData;
import unnamed.ChartRepository;
import unnamed.ChartViewModel;
import unnamed.DatabaseRunnable;

/** Compare, transits to a chart, sky transit, moon cycle, sleep design and penta, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TransitJobsTest {
    private HumanDesignApp app;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = (HumanDesignApp) RuntimeEnvironment.getApplication();
        JobSteps.session();
        home = JobSteps.home().get();
    }

    @After
    public void tearDown() {
        // Clearing the static instances makes the next getDatabase call build new databases, so
        // charts saved in one test do not appear in the next.
        ChartRoomDatabase.INSTANCE = null;
        CityDatabase.INSTANCE = null;
    }

    /** Saves a chart born in a zone's city through the app's chart builder and DAO, in one group. */
    static ChartData save(HumanDesignApp app, String name, int y, int m, int d, int h, int min, String zone, String group) throws Exception {
        ChartData chart = new ChartData();
        chart.label = name;
        chart.longitude = AstroUtils.julianDayOf(y, m, d, h, min, zone);
        chart.name = zone;
        chart.comment = zone.substring(zone.indexOf('/') + 1);
        // Chained assignment sets all four fields to the same empty string.
        chart.placeName = chart.title = chart.timeLabel = chart.dateLabel = "";
        chart.location = group;
        chart.year = y;
        chart.month = m;
        chart.day = d;
        chart.hour = h;
        chart.minute = min;
        // Fills the chart's computed fields from that Julian day before it is stored.
        ChartData.createChart(app, chart.longitude, new ChartViewModel(app), chart);
        // Awaited through Future.get, so the chart is in the database when save returns and a
        // screen opened next will find it.
        ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(new ChartRepository(ChartRoomDatabase.getDatabase(app)), chart, (byte) 1)).get();
        return chart;
    }

    /**
     * Two charts in "Friends" and one in "Work", which the tests below count on.
     */
    private void saveGroup() throws Exception {
        save(app, "Ada", 1990, 6, 15, 12, 30, "Europe/Berlin", "Friends");
        save(app, "Ben", 1985, 1, 3, 7, 10, "Europe/London", "Friends");
        save(app, "Cleo", 2001, 9, 21, 22, 45, "America/New_York", "Work");
    }

    /** The free plan sends the user from a gated screen to the purchases screen; the test's plan opens it. */
    private <T extends Activity> T openGated(int item, String plan) throws Exception {
        // On the free plan the opened screen finishes itself at once and the purchases screen is
        // started instead.
        Activity gated = (Activity) open(drawer(home, item)).get();
        assertTrue(gated.isFinishing());
        assertEquals(PurchasesActivity.class.getName(), JobSteps.next().getComponent().getClassName());
        JobSteps.plan(plan);
        // The cast to T is unchecked; the caller's variable type decides it, and a wrong type
        // fails only when it is used.
        return (T) open(drawer(home, item)).get();
    }

    /** Every text the view tree shows, list rows included (as their adapter builds them). */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // An invisible view returns nothing, and neither do its children, since the walk stops
        // there.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        // A ListView is walked through its adapter, with a new view for each row, so rows that are
        // not attached still count; the else keeps its attached children from being counted a
        // second time.
        if (view instanceof ListView) {
            ListAdapter a = ((ListView) view).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                // A row holding "Ada" and "›" contributes "Ada|›|\n".
                sb.append(texts(a.getView(i, null, (ViewGroup) view))).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Shown and inside the window, not below the fold. */
    private static boolean onScreen(View view) {
        // isShown also needs every parent visible, and getGlobalVisibleRect is false when the view
        // lies wholly outside the window.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static boolean drawn(View image) {
        // Throws ClassCastException if the view is not an ImageView.
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable;
    }

    static void setMoment(Activity a, int date, int time, int y, int m, int d, int h, int min) {
        ((DatePicker) a.findViewById(date)).updateDate(y, m - 1, d);
        ((TimePicker) a.findViewById(time)).setHour(h);
        ((TimePicker) a.findViewById(time)).setMinute(min);
        // Lets the screens recompute from the new date and time before anything is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void compareTwoChartsDesignWithPersonalityAndBestMatches() throws Exception {
        saveGroup();
        // Ada's twin, born the same minute in the same town
        save(app, "Zoe", 1990, 6, 15, 12, 30, "Europe/Berlin", "Work");
        CompareCharts compare = openGated(R.id.mi_comparecharts, "starter_pack");
        Spinner first = compare.findViewById(R.id.compareSpinner2), second = compare.findViewById(R.id.compareSpinner3);
        // Four charts are saved, and the spinner holds one entry more.
        until(() -> first.getAdapter() != null && first.getAdapter().getCount() == 5);

        pick(first, 1);
        String shown = screen(compare);
        // The first chart is first compared with itself, design side against personality side.
        assertTrue(shown, shown.contains("ADA DESIGN against ADA PERSONALITY|\nENERGY|Manifesting Generator|"));
        assertTrue(shown, shown.contains("DESIGN CHANNELS  2|"));
        assertTrue(drawn(compare.designChartImage) && drawn(compare.personalityChartImage) && drawn(compare.comparedChartImage));

        pick(second, 2);
        shown = screen(compare);
        assertTrue(shown, shown.contains("ADA against BEN|"));
        assertTrue(shown, shown.contains("CHANNELS OF ADA  2|") && shown.contains("CHANNELS OF BEN  2|"));
        // the lists instead of the wheels: each chart's activations, gate.line
        compare.findViewById(R.id.compareChartsLabel1).performClick();
        assertEquals(View.VISIBLE, compare.designLayout.getVisibility());
        // Ada's design Sun is 36.4 and Ben's personality Sun 12.2.
        assertEquals("36.4 12.2", text(compare, R.id.design_1) + " " + text(compare, R.id.personality_1));

        // best matches by the channels only the two charts together complete: Cleo (5), Ben (3),
        // then the twin; Ada herself is left out
        shadowOf(compare).clickMenuItem(R.id.fcAandA);
        // Three candidates: the four charts less Ada.
        until(() -> "1/3".contentEquals(((TextView) compare.findViewById(R.id.howMany)).getText()));
        assertEquals("Cleo", second.getSelectedItem());
        assertTrue(screen(compare).contains("ADA against CLEO(5Design channels)|"));
        // Each tap steps to the next candidate and puts its name in the second spinner.
        compare.findViewById(R.id.buttonCompareFirstPlace).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2/3 Ben", text(compare, R.id.howMany) + " " + second.getSelectedItem());
        compare.findViewById(R.id.buttonCompareFirstPlace).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3/3 Zoe", text(compare, R.id.howMany) + " " + second.getSelectedItem());
        // ranked by shared gates, the twin too
        shadowOf(compare).clickMenuItem(R.id.actionAandB);
        until(() -> text(compare, R.id.howMany).startsWith("1/"));
        // Shared gates rank the twin as well, so there are still three candidates.
        assertEquals("1/3", text(compare, R.id.howMany));
    }

    @Test
    public void transitsOfAChosenMomentAndPlaceAgainstANatalChart() throws Exception {
        saveGroup();
        TransitActivity transit = openGated(R.id.mi_transitonline, "professional_pack");
        assertTrue(JobSteps.drawerButton(transit));
        Spinner natal = transit.findViewById(R.id.pageTransitSelector);
        // The three saved charts.
        until(() -> natal.getAdapter() != null && natal.getAdapter().getCount() == 3);
        pick(natal, 1);
        // the place: Location, type, pick the suggestion
        shadowOf(transit).clickMenuItem(R.id.menuLocation);
        EditText field = transit.findViewById(R.id.transitZoneEdit);
        field.setText("Tokyo");
        ListView places = transit.findViewById(R.id.placeSearchList);
        // More than one suggestion before one is picked.
        until(() -> places.getAdapter().getCount() > 1);
        // the suggestions are drawn over the wheels, which follow the field without a gap when hidden
        assertTrue(showsText(field) && places.isShown());
        int[] below = new int[2], wheels = new int[2];
        field.getLocationInWindow(below);
        transit.findViewById(R.id.wheel_trigger_header).getLocationInWindow(wheels);
        // getLocationInWindow gives x then y; the space from the field's bottom to the wheels'
        // header must be less than one field height.
        assertTrue(wheels[1] - below[1] - field.getHeight() < field.getHeight());
        pick(places, 0);
        setMoment(transit, R.id.pageTransitDatePicker, R.id.pageTransitTimePicker, 2030, 1, 1, 9, 0);
        // Idles 300 ms of looper time so delayed work after the picker changes runs.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals("Tokyo · Asia/Tokyo", transit.getSupportActionBar().getSubtitle());
        String shown = screen(transit);
        assertTrue(shown, shown.contains("Ben\n01.01.2030 09:00 Japan Standard Time|\nDATE|03.01.1985 07:10|›|\nLOCATION|London|›|\nCALCULATION|Standard|"));
        assertTrue(shown, shown.contains("CHANNELS  0|\nGATES  1|"));
        assertTrue(drawn(transit.headerIcon) && drawn(transit.centerIcon) && drawn(transit.footerIcon));
        // Ben's design and birth Sun, and the Sun of 1 January 2030, 0:00 UT
        assertEquals("48.6 38.4 38.2", text(transit, R.id.design_1) + " " + text(transit, R.id.personality_1) + " " + text(transit, R.id.transit_1));
        // The 13th transit row must fit in the window, not just exist.
        assertTrue(onScreen(transit.findViewById(R.id.transit_13)));

        // the next Sun return from there, in Tokyo time
        shadowOf(transit).clickMenuItem(R.id.sonnenAufgang);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(screen(transit).contains("Ben\n03.01.2030 14:07 Japan Standard Time|"));
    }

    /** The sky screen at 8 April 2024, 18:20 in Mexico City (place picked by typing into its search field). */
    private Transit skyOverMexicoCity() throws Exception {
        // Reached from the drawer without any plan change, so the sky screen is open on the free
        // plan.
        Transit sky = (Transit) open(drawer(home, R.id.mi_transit)).get();
        setMoment(sky, R.id.datePicker1, R.id.timePicker1, 2024, 4, 8, 18, 20);
        EditText field = sky.findViewById(R.id.editview2);
        field.setText("Mexico");
        ListView places = sky.findViewById(R.id.listView1);
        until(() -> places.getAdapter().getCount() > 1);
        assertTrue(showsText(field));
        // The first suggestion is Mexico City, and picking it sets the place.
        assertTrue(texts(places).startsWith("Ciudad de México (Mexico City)\nMexico · America/Mexico_City|"));
        pick(places, 0);
        return sky;
    }

    @Test
    public void skyChartOfADateTimeAndPlaceStepsByDay() throws Exception {
        Transit sky = skyOverMexicoCity();
        assertTrue(JobSteps.drawerButton(sky));
        assertEquals("America/Mexico_City", text(sky, R.id.textview10));
        // The screen's Julian day is the picked wall-clock time in Mexico City's zone.
        assertEquals(AstroUtils.julianDayOf(2024, 4, 8, 18, 20, "America/Mexico_City"), sky.julDay, 1e-9);
        assertTrue(drawn(sky.chartImage));
        // Sun and Moon of that moment, gate.line: the Moon just past the Sun (eclipse of that day)
        assertEquals("51.5 42.3", text(sky, R.id.transit_1) + " " + text(sky, R.id.transit_3));
        assertTrue(onScreen(sky.findViewById(R.id.transit_1)));
        sky.findViewById(R.id.nextButton).performClick();
        ShadowLooper.idleMainLooper();
        // One tap moves forward exactly one day at the same wall-clock time.
        assertEquals(AstroUtils.julianDayOf(2024, 4, 9, 18, 20, "America/Mexico_City"), sky.julDay, 1e-9);
        assertEquals("51.6", text(sky, R.id.transit_1));
        sky.findViewById(R.id.previousButton).performClick();
        sky.findViewById(R.id.previousButton).performClick();
        ShadowLooper.idleMainLooper();
        // Two taps back lead to the day before the start.
        assertEquals("51.4", text(sky, R.id.transit_1));
        // the moon cycle is for paying users: the free plan gets the upgrade dialog
        shadowOf(sky).clickMenuItem(R.id.moon_item);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.txt_confirm_get), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // No activity is started; the dialog is all the free plan gets.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void moonCycleOfTheSkyMomentInAnotherZone() throws Exception {
        Transit sky = skyOverMexicoCity();
        // The plan is changed after the sky screen opened; the moon item then starts MoonCycle
        // instead of the dialog.
        JobSteps.plan("starter_pack");
        shadowOf(sky).clickMenuItem(R.id.moon_item);
        MoonCycle moon = (MoonCycle) open(JobSteps.next()).get();
        assertTrue(screen(moon).contains("Mexico_City|America|"));
        assertEquals(sky.julDay, moon.julDay, 1e-9);
        assertTrue(drawn(moon.chartImage));
        // the same wall-clock time in Tokyo
        pick((Spinner) moon.findViewById(R.id.yearSelectTimezone), 3);
        Spinner zones = moon.findViewById(R.id.daySelectTimezone);
        // Without a break, a repeated "Tokyo" entry would have its last copy picked.
        for (int i = 0; i < zones.getCount(); i++) {
            if ("Tokyo".equals(zones.getItemAtPosition(i))) {
                pick(zones, i);
            }
        }
        assertEquals("Asia/Tokyo", moon.timeZoneId);
        // The wall-clock time stays 18:20, so moving to Tokyo changes the Julian day.
        assertEquals(AstroUtils.julianDayOf(2024, 4, 8, 18, 20, "Asia/Tokyo"), moon.julDay, 1e-9);
        ((TimePicker) moon.findViewById(R.id.timePicker)).setHour(6);
        // Only the hour changes: 06:20 in Tokyo.
        assertEquals(AstroUtils.julianDayOf(2024, 4, 8, 6, 20, "Asia/Tokyo"), moon.julDay, 1e-9);

        // from a saved chart's screen: the chart's moment in its zone, with its design side
        ChartData ben = save(app, "Ben", 1985, 1, 3, 7, 10, "Europe/London", "Friends");
        JobSteps.plan("professional_pack");
        ChartActivity chart = (ChartActivity) open(new android.content.Intent(app, ChartActivity.class).putExtra("chart", ben)).get();
        shadowOf(chart).clickMenuItem(R.id.transit_option);
        moon = (MoonCycle) open(JobSteps.next()).get();
        assertTrue(screen(moon).contains("London|Europe|"));
        assertEquals(ben.longitude, moon.julDay, 1e-9);
        assertTrue(drawn(moon.chartImage));
        ((TimePicker) moon.findViewById(R.id.timePicker)).setHour(8);
        // Ben was born at 7:10; hour 8 gives 8:10, one hour later, so 1/24 of a day is added.
        assertEquals(ben.longitude + 1.0 / 24, moon.julDay, 1e-9);
    }

    @Test
    public void sleepDesignAndItsTimeTravelOverlay() throws Exception {
        saveGroup();
        SleepActivity sleep = (SleepActivity) open(drawer(home, R.id.mi_sleeponline)).get();
        Spinner charts = sleep.findViewById(R.id.spinner);
        until(() -> charts.getAdapter() != null && charts.getAdapter().getCount() == 3);
        pick(charts, 1);
        // Entry 1 is picked first, so choosing entry 0 is a change of selection.
        pick(charts, 0);
        // Ada's sleep design Sun and birth Sun, gate.line.colour.tone.base
        assertEquals("45.1.3.1.4 12.2.4.2.3", text(sleep, R.id.design_1) + " " + text(sleep, R.id.personality_1));
        String shown = screen(sleep);
        assertTrue(shown, shown.contains("Ada|\nSOLAR AURA TYPE|Manifesting Generator|\nLUNAR SLEEPING TYPE|Projector|\nDEFINITION|Single Definition|\nCHANNELS  1|"));
        assertTrue(drawn(sleep.chartImage));

        shadowOf(sleep).clickMenuItem(R.id.time_travel_item);
        setMoment(sleep, R.id.datePicker1, R.id.timePicker1, 2024, 4, 8, 18, 20);
        // Setting the moment adds the transit Sun of that day between the design and birth Suns.
        assertEquals("45.1 51.5 12.2", text(sleep, R.id.t_design_1) + " " + text(sleep, R.id.t_transit_1) + " " + text(sleep, R.id.t_personality_1));
        // The type and channel lines change after this button, while Ada's design and birth Suns
        // above stay the same.
        sleep.findViewById(R.id.fab0a).performClick();
        shown = screen(sleep);
        assertTrue(shown, shown.contains("LUNAR SLEEPING TYPE|Generator|\nDEFINITION|Split Definition|\nCHANNELS  3|"));
    }

    @Test
    public void pentaOfUpToFiveChartsOfAGroup() throws Exception {
        saveGroup();
        // Dan and Eve join Ada and Ben in "Friends", four charts in all.
        save(app, "Dan", 1978, 11, 30, 4, 5, "Asia/Tokyo", "Friends");
        save(app, "Eve", 1995, 3, 12, 16, 40, "Australia/Sydney", "Friends");
        PentaActivity penta = (PentaActivity) open(drawer(home, R.id.mi_group_history)).get();
        until(() -> penta.groupSpinner != null);
        for (int i = 0; i < penta.groupSpinner.getCount(); i++) {
            // Without a break, a repeated "Friends" entry would have its last copy picked.
            if ("Friends".equals(penta.groupSpinner.getItemAtPosition(i))) {
                pick(penta.groupSpinner, i);
            }
        }
        // Six entries for four charts: two entries are not charts.
        until(() -> penta.adapterFirst.getCount() == 6);
        assertEquals("Eve", penta.adapterFirst.getItem(5));
        // nobody chosen yet: the chart with most of the 12 penta gates (Ada 7, Eve 5, Ben and Dan 4)
        pick(penta.spinnerFirst, 1);
        // The list names one chart only, the one holding most penta gates.
        assertEquals("Ada|›|\n", texts(penta.planetList));
        // Ada has penta gates 1, 2, 7, 13, 14, 15 and 33; who adds most of the others (5, 8, 29, 31, 46)
        pick(penta.spinnerFirst, 2);
        pick(penta.spinnerSecond, 1);
        // Ben comes first; Dan and Eve follow under "NEXT BEST CHARTS".
        assertEquals("Ben|›|\nNEXT BEST CHARTS|\nDan|›|\nEve|›|\n", texts(penta.planetList));
        pick(penta.spinnerSecond, 3);
        assertTrue(drawn(penta.chartView) && drawn(penta.typeIconA) && drawn(penta.typeIconB));
        // gate 1 is Ada's and Ben's, gate 5 only Ben's
        assertEquals("[0, 1] [1]", penta.chartData.leftTargets + " " + penta.chartData.rightTargets);
    }
}
