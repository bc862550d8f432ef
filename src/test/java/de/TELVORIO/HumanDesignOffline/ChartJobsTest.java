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
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import unnamed.ChartRepository;
import unnamed.ChartViewModel;
import unnamed.DatabaseRunnable;

/** Jobs of the chart screen: create a chart, search and add cities, save it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChartJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = returningUser();
    }

    /** A user who accepted the EULA, saw the drawer hint and whose charts are migrated; fresh databases. */
    static Application returningUser() {
        Application app = RuntimeEnvironment.getApplication();
        ChartRoomDatabase.INSTANCE = null;
        CityDatabase.INSTANCE = null;
        ChartActivity.topo = false;
        LoadChartActivity.selectedIndex = -1;
        app.getSharedPreferences("settings", 0).edit().putBoolean("eula_v2", true).putBoolean("drawer_hint_shown_v2", true)
                .putBoolean("charts_recomputed_v16", true).putBoolean("charts_seconds_removed_v17", true).commit();
        return app;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    /** A saved chart, as the save form stores it. */
    static ChartData save(Application app, String label, int y, int mo, int d, int h, int mi) throws Exception {
        return store(app, compute(app, label, y, mo, d, h, mi));
    }

    /** A chart born in Berlin, computed as the chart screen does. */
    static ChartData compute(Application app, String label, int y, int mo, int d, int h, int mi) {
        ChartData c = new ChartData();
        c.label = label;
        c.year = y;
        c.month = mo;
        c.day = d;
        c.hour = h;
        c.minute = mi;
        c.name = "Europe/Berlin";
        c.comment = "Berlin";
        c.latitude = 52.52;
        c.sunLongitude = 13.405;
        c.longitude = AstroUtils.julianDayOf(y, mo, d, h, mi, c.name);
        return ChartData.createChart(app, c.longitude, new ChartViewModel(app), c);
    }

    static ChartData store(Application app, ChartData c) throws Exception {
        ChartRoomDatabase db = ChartRoomDatabase.getDatabase(app);
        ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(new ChartRepository(db), c, (byte) 1)).get();
        return c;
    }

    /** From the launcher: a tap on the first recent chart opens the chart screen. */
    static ChartActivity openChartScreen(Application app) throws Exception {
        ActivityController<Activity> home = StartTest.launch();
        ListView recent = home.get().findViewById(R.id.list_view_item_list);
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        recent.performItemClick(null, 0, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChartActivity.class, next).setup().get();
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

    /** Types a place into the chart screen's city field and waits for the suggestions. */
    static void search(ChartActivity chart, String place, String firstRow) throws InterruptedException {
        chart.editText.setText(place);
        waitFor(() -> chart.suggestionAdapter.getCount() > 0 && chart.suggestionAdapter.getItem(0).startsWith(firstRow));
    }

    /** Sets the pickers to 15 June 1990, 12:30 and picks Berlin from the city search. */
    static ChartActivity berlinChart(Application app) throws Exception {
        ChartActivity chart = openChartScreen(app);
        chart.datePicker.updateDate(1990, 5, 15);
        chart.timePicker.setHour(12);
        chart.timePicker.setMinute(30);
        pickCity(chart, "Berl", "Berlin");
        return chart;
    }

    static void pickCity(ChartActivity chart, String place, String city) throws InterruptedException {
        search(chart, place, city);
        chart.suggestionList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Presses the positive button of the dialog on top. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean centreDefined(ChartActivity chart, int button) {
        chart.findViewById(button).performClick();
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(InformationCenter.class.getName(), info.getComponent().getClassName());
        return ((ChakraCenter) info.getSerializableExtra("class")).defined;
    }

    @Test
    public void chartOfADateTimeAndSearchedCityInThreeModes() throws Exception {
        save(app, "Seed", 2000, 1, 1, 0, 0);
        ChartActivity chart = berlinChart(app);

        assertEquals("Europe/Berlin", chart.zoneText.getText().toString());
        assertEquals("Berlin", chart.editText.getHint().toString());
        assertTrue(chart.chartImage.getDrawable() instanceof BitmapDrawable);
        ChartData c = chart.currentChart;
        assertEquals(2448057.9375, c.longitude, 1e-9);
        assertEquals("12.2", ChartHelper.primaryChart[1][0].sign.index + "." + ChartHelper.primaryChart[1][0].signStart);
        assertEquals("36.4", ChartHelper.primaryChart[0][0].sign.index + "." + ChartHelper.primaryChart[0][0].signStart);
        assertEquals("Beat,Prodigal,", c.gateList);
        assertEquals("Manifesting Generator", c.firstGateLabel);
        assertEquals("Sacral", c.secondGateLabel);
        assertEquals("2/4", c.profileCode);
        assertEquals("Single Definition", c.authority);
        assertEquals("gate_12_right_angle_name", c.typeName);
        // what the screen shows under the chart
        assertEquals("Manifesting Generator", ((TextView) chart.findViewById(R.id.type)).getText().toString());
        assertEquals("2/4", ((TextView) chart.findViewById(R.id.profile)).getText().toString());
        assertEquals("12.2", ((TextView) chart.findViewById(R.id.personality_1)).getText().toString());
        assertTrue(centreDefined(chart, R.id.center_button_sacral));
        assertTrue(centreDefined(chart, R.id.center_button_throat));
        assertFalse(centreDefined(chart, R.id.center_button_head));

        // Topocentric: the Moon seen from Berlin.
        chart.optionsMenu.performIdentifierAction(R.id.action_topo, 0);
        assertTrue(ChartActivity.topo);
        assertEquals(343.6924659988308, ChartHelper.primaryChart[1][2].longitude, 1e-6);

        // Sidereal, after its explanation is confirmed; it switches the topocentric mode off.
        chart.optionsMenu.performIdentifierAction(R.id.action_alt_calc, 0);
        assertFalse(ChartActivity.topo);
        confirm();
        assertEquals(59.45872558867468, ChartHelper.primaryChart[1][0].longitude, 1e-6);
        assertTrue(chart.optionsMenu.findItem(R.id.action_alt_calc).isChecked());
        // The mode holds when another city of the same zone is picked, until it is switched off.
        pickCity(chart, "Münch", "München");
        assertEquals(59.45872558867468, ChartHelper.primaryChart[1][0].longitude, 1e-6);
        chart.optionsMenu.performIdentifierAction(R.id.action_alt_calc, 0);
        pickCity(chart, "Hambu", "Hamburg");
        assertEquals(84.0698613513255, ChartHelper.primaryChart[1][0].longitude, 1e-6);
    }

    @Test
    public void citySearchFindsNamesAndAlternativeNamesAndACustomCity() throws Exception {
        save(app, "Seed", 2000, 1, 1, 0, 0);
        ChartActivity chart = openChartScreen(app);
        pickCity(chart, "Munich", "München");
        assertEquals("München", chart.editText.getHint().toString());
        assertEquals(48.1372, chart.currentChart.latitude, 1e-9);
        assertEquals(11.5755, chart.currentChart.sunLongitude, 1e-9);

        // A place that is not listed: the last row opens the form for a custom city.
        search(chart, "Hintertupf", chart.getString(R.string.no_city_found));
        chart.suggestionList.performItemClick(null, chart.suggestionAdapter.getCount() - 1, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        AddCityActivity form = Robolectric.buildActivity(AddCityActivity.class, next).setup().get();
        form.nameField.setText("Hintertupfing");
        form.countryField.setText("DE");
        form.regionField.setText("Bayern");
        form.latitudeField.setText("47.95");
        form.longitudeField.setText("11.08");
        form.timeZoneField.setText("Europe/Hintertupfing");
        form.saveButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Zeitzone"));
        assertFalse(form.isFinishing());
        form.timeZoneField.setText("Europe/Berlin");
        form.saveButton.performClick();
        waitFor(form::isFinishing);

        // The search still typed in shows the new city.
        waitFor(() -> chart.suggestionAdapter.getItem(0).startsWith("Hintertupfing"));
        chart.suggestionList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Europe/Berlin", chart.zoneText.getText().toString());
        assertEquals(47.95, chart.currentChart.latitude, 1e-9);
        assertEquals(11.08, chart.currentChart.sunLongitude, 1e-9);
    }

    /** Opens the save form from the chart screen's menu and types the name. */
    private NewChartActivity saveForm(ChartActivity chart, String name) throws InterruptedException {
        shadowOf(chart).clickMenuItem(R.id.action_save);
        Intent form = shadowOf(chart).peekNextStartedActivityForResult().intent;
        NewChartActivity f = Robolectric.buildActivity(NewChartActivity.class, form).setup().get();
        waitFor(() -> f.chartsList != null);
        f.nameField.setText(name);
        return f;
    }

    private void answer(ChartActivity chart, NewChartActivity form) {
        assertTrue(form.isFinishing());
        shadowOf(chart).receiveResult(shadowOf(chart).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void savingStopsAtTheFreePlanLimitButOverwritesAfterAsking() throws Exception {
        for (int i = 0; i < 4; i++) {
            save(app, "Seed " + i, 2000 + i, 1, 1, 0, 0);
        }
        ChartActivity chart = berlinChart(app);

        NewChartActivity form = saveForm(chart, "Anna");
        form.keepButton.performClick();
        answer(chart, form);
        waitFor(() -> savedCharts().size() == 5);

        form = saveForm(chart, "Bert");
        assertEquals(form.getString(R.string.keepButtonError), form.keepButton.getText().toString());
        form.keepButton.performClick();
        assertFalse(form.isFinishing());

        form.nameField.setText("Seed 0");
        form.keepButton.performClick();
        confirm();
        answer(chart, form);
        waitFor(() -> savedCharts().stream().anyMatch(saved -> saved.label.equals("Seed 0")
                && saved.year == 1990 && saved.firstGateLabel.equals("Manifesting Generator")));
        assertEquals(5, savedCharts().size());
    }

    @Test
    public void theUnlimitedPlanSavesPastTheFreeLimit() throws Exception {
        for (int i = 0; i < 5; i++) {
            save(app, "Seed " + i, 2000 + i, 1, 1, 0, 0);
        }
        app.getSharedPreferences("settings", 0).edit().putString("purchase", "premium_pack").commit();
        ChartData chart = compute(app, "", 1990, 6, 15, 12, 30);
        Intent intent = new Intent(app, NewChartActivity.class).putExtra("chart", chart).putExtra("julDay", chart.longitude);
        NewChartActivity form = Robolectric.buildActivity(NewChartActivity.class, intent).setup().get();
        waitFor(() -> form.chartsList != null && form.chartsList.size() == 5);
        form.nameField.setText("Anna");
        assertEquals(form.getString(R.string.keepButton), form.keepButton.getText().toString());
        form.keepButton.performClick();
        assertTrue(form.isFinishing());
    }
}
