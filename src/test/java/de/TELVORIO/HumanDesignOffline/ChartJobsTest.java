/*
 * End-to-end Robolectric tests of the chart screen, driven as a user would: drawer items, finger
 * drags on the date drum, typed city searches with tapped suggestion rows, and the save form. The
 * static helpers are package-private steps that other tests in the package can reuse. Each waits
 * on the main looper and asserts as it goes, so a broken job fails at the step that broke.
 * returningUser resets statics, preferences and database singletons before each test, and tearDown
 * closes what JobSteps opened. Results between screens are passed by hand: saveForm starts the
 * form, and answer returns its result to the chart.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AstroUtils;
import unnamed.ChakraCenter;
import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartQuery;

/** Jobs of the chart screen: a new chart set by touch, city search, adding a city, saving it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChartJobsTest {
    /** What saving shows at the free plan's limit. */
    static final String LIMIT = "Sorry, you can only save up to 5 per free version. Upgrade to save more Charts.";
    private Application app;

    @Before
    public void setUp() {
        app = returningUser();
    }

    @After
    public void tearDown() {
        JobSteps.closeAll();
    }

    /** A user who accepted the EULA, saw the drawer hint and whose charts are migrated; fresh databases. */
    static Application returningUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Nulling both singletons makes the next getDatabase calls build new instances for this
        // test's application.
        ChartRoomDatabase.INSTANCE = null;
        CityDatabase.INSTANCE = null;
        // These statics outlive a test, so an earlier topocentric switch or list selection would
        // otherwise carry over.
        ChartActivity.topo = false;
        LoadChartActivity.selectedIndex = -1;
        // commit writes synchronously, so the flags are in place before the launcher first reads
        // them.
        app.getSharedPreferences("settings", 0).edit().putBoolean("eula_v2", true).putBoolean("drawer_hint_shown_v2", true)
                .putBoolean("charts_recomputed_v16", true).putBoolean("charts_seconds_removed_v17", true).commit();
        return app;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, about ten seconds in all, and runs posted
        // main-looper work between polls so background results can reach the UI.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** Every chart in chart_db. */
    static List<ChartData> savedCharts() {
        ChartRoomDatabase db = ChartRoomDatabase.getDatabase(RuntimeEnvironment.getApplication());
        try {
            return (List<ChartData>) ChartRoomDatabase.DATABASE_EXECUTOR.submit(
                    () -> DBUtil.performBlocking(db, true, false, new ChartQuery((byte) 1))).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher, the drawer's new chart: the chart screen of the current moment. */
    static ChartActivity newChart() throws Exception {
        Intent intent = JobSteps.drawer(JobSteps.home().get(), R.id.mi_new_chart);
        assertFalse(intent.hasExtra("chart"));
        return JobSteps.<ChartActivity>open(intent).get();
    }

    /** A finger put on the middle of the drawn view, moved dy pixels and lifted, through the screen's window. */
    static void touch(Activity screen, View view, float dy) {
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The point is the view's centre in window coordinates, because the event is dispatched to
        // the whole screen and routed down from its root.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight moves 20 ms apart split the distance evenly: with dy 96 the finger passes y + 12,
        // y + 24 and so on up to y + 96. A tap, with dy 0, sends only down and up.
        for (int i = 1; dy != 0 && i <= 8; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 8, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Drags a drum column (0 day, 1 month, 2 year, 3 hour, 4 minute) up by steps (down when negative). */
    static void drag(ChartActivity chart, int column, int steps) {
        // One step is 24 dp; at the test's xxhdpi density of 3 that is 72 px.
        float step = 24 * chart.getResources().getDisplayMetrics().density;
        if (steps != 0) {
            // Dragging up moves forward, hence the flipped sign; the extra half step carries the
            // finger past the middle of the last row. Steps 2 gives -(2.5 × 72) = -180 px, and
            // steps -1 gives +108 px.
            touch(chart, chart.dateTimeDrum.columnViews[column], -Math.signum(steps) * (Math.abs(steps) + 0.5f) * step);
        }
    }

    /**
     * Drags the drum to the moment: minute, hour, day, month, then year, the shorter way round where
     * a wrap only carries into a field dragged after it.
     */
    static void turnDrum(ChartActivity chart, int year, int month, int day, int hour, int minute) {
        // floorMod(d + 30, 60) - 30 puts a difference into -30..29. From minute 50 to minute 5, d
        // is -45 and floorMod(-15, 60) is 45, so the drum goes 15 steps up through 59.
        drag(chart, 4, Math.floorMod(minute - chart.timePicker.getMinute() + 30, 60) - 30);
        drag(chart, 3, Math.floorMod(hour - chart.timePicker.getHour() + 12, 24) - 12);
        // Days take the plain difference, with no wrap: from day 28 to day 9 the drum goes 19
        // steps down.
        drag(chart, 0, day - chart.datePicker.getDayOfMonth());
        // getMonth counts from 0, hence month - 1: from May (4) to February, floorMod(1 - 4 + 6,
        // 12) - 6 = -3, which is three steps down.
        drag(chart, 1, Math.floorMod(month - 1 - chart.datePicker.getMonth() + 6, 12) - 6);
        // Years never wrap; a later year drags up and an earlier one down, one step per year.
        drag(chart, 2, year - chart.datePicker.getYear());
    }

    /** What the drum shows: day, month, year, hour, minute. */
    static String drum(ChartActivity chart) {
        StringBuilder shown = new StringBuilder();
        for (TextView value : chart.dateTimeDrum.valueViews) {
            // Single spaces join the five values, so day 09, Feb, 1962, 10 PM and 05 read "09 Feb
            // 1962 10 PM 05".
            shown.append(shown.length() == 0 ? "" : " ").append(value.getText());
        }
        return shown.toString();
    }

    /** Types a place into the city field; the suggestions are drawn over the chart, the first row starting with firstRow. */
    static ListView type(ChartActivity chart, String place, String firstRow) throws InterruptedException {
        chart.editText.requestFocus();
        chart.editText.setText(place);
        // The first row must start with firstRow, so rows left over from earlier text in the field
        // do not pass the wait.
        waitFor(() -> chart.suggestionAdapter.getCount() > 0 && chart.suggestionAdapter.getItem(0).startsWith(firstRow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(chart.suggestionList.isShown());
        return chart.suggestionList;
    }

    static void tapRow(Activity screen, ListView list, int row) {
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one: row 7 with row 5 first visible is child 2.
        touch(screen, list.getChildAt(row - list.getFirstVisiblePosition()), 0);
    }

    /** A new chart in Berlin, picked from the city search. */
    static ChartActivity berlin() throws Exception {
        ChartActivity chart = newChart();
        tapRow(chart, type(chart, "Berl", "Berlin"), 0);
        return chart;
    }

    /** Opens the save form from the chart screen's menu and types the name. */
    static NewChartActivity saveForm(ChartActivity chart, String name) throws Exception {
        shadowOf(chart).clickMenuItem(R.id.action_save);
        // peek leaves the request queued; answer later takes it with getNext as the request to
        // reply to.
        NewChartActivity form = JobSteps.<NewChartActivity>open(shadowOf(chart).peekNextStartedActivityForResult().intent).get();
        waitFor(() -> form.chartsList != null);
        form.nameField.setText(name);
        return form;
    }

    /** The form's answer, handed back to the chart screen. */
    static void answer(ChartActivity chart, NewChartActivity form) {
        assertTrue(form.isFinishing());
        // Robolectric does not return results between activities by itself, so the chart's result
        // handling is run here with the form's code and data.
        shadowOf(chart).receiveResult(shadowOf(chart).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Drags the drum to the moment and saves the chart under the name. */
    static void saveAt(ChartActivity chart, String name, int year, int month, int day, int hour, int minute) throws Exception {
        turnDrum(chart, year, month, day, hour, minute);
        NewChartActivity form = saveForm(chart, name);
        form.keepButton.performClick();
        answer(chart, form);
        // The chart saves in the background, so this waits for a row with the new label in
        // chart_db.
        waitFor(() -> savedCharts().stream().anyMatch(saved -> saved.label.equals(name)));
    }

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        // The top dialog may be an AppCompat or a framework AlertDialog; each class has its own
        // getButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean centreDefined(ChartActivity chart, int button) {
        // A centre tap starts InformationCenter with the ChakraCenter under the "class" extra; its
        // defined flag is the answer.
        chart.findViewById(button).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationCenter.class.getName(), info.getComponent().getClassName());
        return ((ChakraCenter) info.getSerializableExtra("class")).defined;
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The gate and line a body's cell shows, without the retrograde mark. */
    private static String gateLine(Activity screen, int id) {
        return shown(screen, id).split(" ")[0];
    }

    @Test
    public void aNewUserSetsTheMomentAndCityByTouchSavesAndReopensTheChart() throws Exception {
        ChartActivity chart = newChart();
        View page = chart.findViewById(R.id.topScroll);
        // The drum keeps its drags: the year goes back, the screen does not scroll.
        turnDrum(chart, 1962, 2, 9, chart.timePicker.getHour(), chart.timePicker.getMinute());
        // An unscrolled page and an unpressed year column show that the vertical drags went to the
        // drum rather than the page's scroll view, and that the drum let go.
        assertEquals(0, page.getScrollY());
        assertFalse(chart.dateTimeDrum.columnViews[2].isPressed());
        assertTrue(drum(chart).startsWith("09 Feb 1962 "));

        ListView suggestions = type(chart, "Lisbon", "Lisboa");
        assertTrue(JobSteps.showsText(chart.editText));
        screenshot(chart, "target/chart_city_search.png");
        // The drawn last row opens the form for a city of one's own.
        tapRow(chart, suggestions, suggestions.getCount() - 1);
        assertEquals(AddCityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The list stays shown after the custom-city row starts AddCityActivity, so row 0 can be
        // tapped next; picking it hides the list and sets Lisbon's zone.
        tapRow(chart, suggestions, 0);
        assertFalse(suggestions.isShown());
        assertEquals("Europe/Lisbon", chart.zoneText.getText().toString());

        // Only the drum changes after the city: Save hands on the moment shown.
        turnDrum(chart, 1962, 2, 9, 22, 5);
        assertEquals("Generator", shown(chart, R.id.type));
        NewChartActivity form = saveForm(chart, "Ines");
        // the choices' labels read on the page, the button's text on its tint
        assertTrue(JobSteps.readOnPage(form.findViewById(R.id.radioButtonM), form.findViewById(R.id.radioButtonF), form.findViewById(R.id.checkBoxDST)));
        assertTrue(JobSteps.readOnTint(form.keepButton));
        form.keepButton.performClick();
        answer(chart, form);
        waitFor(() -> savedCharts().size() == 1);

        Activity home = JobSteps.home().get();
        ListView recent = home.findViewById(R.id.list_view_item_list);
        waitFor(() -> recent.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(home, recent, 0);
        ChartActivity again = JobSteps.<ChartActivity>open(JobSteps.next()).get();
        // Reopening reads everything back from chart_db: the title is the name in capitals, and
        // 22:05 shows as "10 PM 05".
        assertEquals("INES", again.getSupportActionBar().getTitle().toString());
        assertEquals("09 Feb 1962 10 PM 05", drum(again));
        assertEquals("Europe/Lisbon", again.zoneText.getText().toString());
        assertEquals("Lisboa", again.editText.getHint().toString());
        // latitude and sunLongitude carry Lisboa's coordinates, 38.7223 and -9.1393, and longitude
        // carries the Julian day of 22:05 in Europe/Lisbon, as the assertions pair them.
        assertEquals(38.7223, again.currentChart.latitude, 1e-9);
        assertEquals(-9.1393, again.currentChart.sunLongitude, 1e-9);
        assertEquals(AstroUtils.julianDayOf(1962, 2, 9, 22, 5, "Europe/Lisbon"), again.currentChart.longitude, 1e-9);

        // Topocentric keeps the true node's gates and lines, as the standard mode has them.
        String nodes = gateLine(again, R.id.personality_4) + " " + gateLine(again, R.id.design_4);
        assertEquals("7.6 4.4", nodes);
        // the drawer's new chart opens from a chart screen too
        assertFalse(JobSteps.drawer(again, R.id.mi_new_chart).hasExtra("chart"));
        again.optionsMenu.performIdentifierAction(R.id.action_topo, 0);
        assertTrue(ChartActivity.topo);
        assertEquals(nodes, gateLine(again, R.id.personality_4) + " " + gateLine(again, R.id.design_4));
        assertEquals("Generator", shown(again, R.id.type));
    }

    @Test
    public void chartOfADateTimeAndSearchedCityInThreeModes() throws Exception {
        ChartActivity chart = berlin();
        turnDrum(chart, 1990, 6, 15, 12, 30);

        assertEquals("Europe/Berlin", chart.zoneText.getText().toString());
        assertEquals("Berlin", chart.editText.getHint().toString());
        assertTrue(chart.chartImage.getDrawable() instanceof BitmapDrawable);
        ChartData c = chart.currentChart;
        // The longitude field holds the Julian day: 2448057.5 for that day's midnight UT plus 10.5
        // / 24 = 0.4375, because 12:30 in Berlin summer time (UTC+2) is 10:30 UT.
        assertEquals(2448057.9375, c.longitude, 1e-9);
        assertEquals("Beat,Prodigal,", c.gateList);
        assertEquals("Manifesting Generator", c.firstGateLabel);
        assertEquals("Sacral", c.secondGateLabel);
        assertEquals("2/4", c.profileCode);
        assertEquals("Single Definition", c.authority);
        assertEquals(app.getString(R.string.gate_12_right_angle_name), c.typeName);
        // the toolbar's drawer button and Save with its word; what the screen shows under the chart
        assertTrue(JobSteps.drawerButton(chart));
        TextView save = chart.findViewById(R.id.action_save);
        assertTrue(save.isShown() && save.getText().toString().equals("Save chart"));
        assertEquals("Gene keys", chart.optionsMenu.findItem(R.id.mendel_option).getTitle().toString());
        assertEquals("Manifesting Generator", shown(chart, R.id.type));
        assertEquals("2/4", shown(chart, R.id.profile));
        assertEquals("12.2", shown(chart, R.id.personality_1));
        assertEquals("36.4", shown(chart, R.id.design_1));
        // Each check taps a centre button and reads the flag handed to the info screen, so it
        // tests what the tap passes on rather than what is drawn.
        assertTrue(centreDefined(chart, R.id.center_button_sacral));
        assertTrue(centreDefined(chart, R.id.center_button_throat));
        assertFalse(centreDefined(chart, R.id.center_button_head));

        // Topocentric: the Moon seen from Berlin.
        chart.optionsMenu.performIdentifierAction(R.id.action_topo, 0);
        assertTrue(ChartActivity.topo);
        assertEquals(343.6924659988308, ChartHelper.primaryChart[1][2].longitude, 1e-6);

        // Sidereal, after its explanation is confirmed; it switches the topocentric mode off.
        chart.optionsMenu.performIdentifierAction(R.id.action_alt_calc, 0);
        // topo is off as soon as sidereal is chosen, before the dialog is confirmed; the sidereal
        // value is read only after confirm.
        assertFalse(ChartActivity.topo);
        confirm();
        assertEquals(59.45872558867468, ChartHelper.primaryChart[1][0].longitude, 1e-6);
        assertTrue(chart.optionsMenu.findItem(R.id.action_alt_calc).isChecked());
        // The mode holds when another city of the same zone is picked, until it is switched off.
        tapRow(chart, type(chart, "Münch", "München"), 0);
        // An unchanged value after München shows that the mode survived the city change.
        assertEquals(59.45872558867468, ChartHelper.primaryChart[1][0].longitude, 1e-6);
        chart.optionsMenu.performIdentifierAction(R.id.action_alt_calc, 0);
        tapRow(chart, type(chart, "Hambu", "Hamburg"), 0);
        assertEquals(84.0698613513255, chart.currentChart.stateGrid[1][0].longitude, 1e-6);
    }

    @Test
    public void citySearchFindsNamesAndAlternativeNamesAndACustomCity() throws Exception {
        ChartActivity chart = newChart();
        tapRow(chart, type(chart, "Munich", "München"), 0);
        assertEquals("München", chart.editText.getHint().toString());
        assertEquals(48.1372, chart.currentChart.latitude, 1e-9);
        assertEquals(11.5755, chart.currentChart.sunLongitude, 1e-9);

        // A place that is not listed: the last row opens the form for a custom city.
        ListView suggestions = type(chart, "Hintertupf", chart.getString(R.string.no_city_found));
        tapRow(chart, suggestions, suggestions.getCount() - 1);
        AddCityActivity form = JobSteps.<AddCityActivity>open(shadowOf(app).getNextStartedActivity()).get();
        form.nameField.setText("Hintertupfing");
        form.countryField.setText("DE");
        form.regionField.setText("Bayern");
        form.latitudeField.setText("47.95");
        form.longitudeField.setText("11.08");
        form.timeZoneField.setText("Europe/Hintertupfing");
        form.saveButton.performClick();
        // An unknown zone id is refused with a toast containing "Zeitzone", and the form stays
        // open so the field can be corrected.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Zeitzone"));
        assertFalse(form.isFinishing());
        form.timeZoneField.setText("Europe/Berlin");
        form.saveButton.performClick();
        // With a known zone the city is stored and the form finishes; the wait allows for the
        // background save.
        waitFor(form::isFinishing);

        // The search still typed in shows the new city.
        waitFor(() -> chart.suggestionAdapter.getItem(0).startsWith("Hintertupfing"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapRow(chart, suggestions, 0);
        assertEquals("Europe/Berlin", chart.zoneText.getText().toString());
        assertEquals(47.95, chart.currentChart.latitude, 1e-9);
        assertEquals(11.08, chart.currentChart.sunLongitude, 1e-9);
    }

    @Test
    public void savingStopsAtTheFreePlanLimitButOverwritesAfterAskingAndAPaidPlanSavesPastIt() throws Exception {
        ChartActivity chart = berlin();
        for (int i = 0; i < 5; i++) {
            // Seed i gets year 1960 + i, month 1, day 1, 00:00, so Seed 4 leaves the drum at 1964.
            saveAt(chart, "Seed " + i, 1960 + i, 1, 1, 0, 0);
        }
        waitFor(() -> savedCharts().size() == 5);

        NewChartActivity form = saveForm(chart, "Bert");
        waitFor(() -> form.chartsList.size() == 5);
        assertEquals(form.getString(R.string.keepButtonError), form.keepButton.getText().toString());
        form.keepButton.performClick();
        assertFalse(form.isFinishing());
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());

        // An existing name is accepted at the limit: the press asks before overwriting, and
        // confirm says yes.
        form.nameField.setText("Seed 0");
        form.keepButton.performClick();
        confirm();
        answer(chart, form);
        // The drum still stands at Seed 4's moment, so the overwritten Seed 0 now has year 1964
        // instead of 1960, and the count stays 5.
        waitFor(() -> savedCharts().stream().anyMatch(saved -> saved.label.equals("Seed 0") && saved.year == 1964));
        assertEquals(5, savedCharts().size());

        JobSteps.plan("premium_pack");
        NewChartActivity paid = saveForm(chart, "Bert");
        assertEquals(paid.getString(R.string.keepButton), paid.keepButton.getText().toString());
        paid.keepButton.performClick();
        answer(chart, paid);
        waitFor(() -> savedCharts().size() == 6);
    }

    /** Draws the screen into target/ to look at. */
    static void screenshot(Activity screen, String path) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the laid-out size of the decor view; the class's native graphics mode
        // makes drawing produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(path)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
