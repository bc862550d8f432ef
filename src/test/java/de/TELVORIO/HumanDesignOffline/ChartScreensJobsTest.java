/*
 * Robolectric tests that walk the app's chart screens as a user would, using the static JobSteps
 * helpers. A test saves charts and opens the home screen or the drawer. It then triggers a tap,
 * takes the intent that tap started with next(), and opens that intent as the following screen.
 * Displayed text is compared with a ChartData built for the same moment, where stateGrid row 1 is
 * the personality and row 0 the design. Paid screens are checked first on the free plan and again
 * after plan() grants a pack. The export tests answer the document picker with an in-memory stream
 * and read back what the app wrote.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AstroUtils;
import unnamed.ChakraCenter;
import unnamed.ChartData;
import unnamed.ChartViewModel;
import unnamed.DesignFragment;
import unnamed.InfoFragment;
import unnamed.NavigationDrawerActivity;
import unnamed.PersonalityFragment;
import unnamed.Planet;
import unnamed.ThemeUtils;

/** Jobs 18 (gene keys), 19 (variables), the large chart, the fragment chart screen, 28 and 29. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChartScreensJobsTest {

    @After
    public void close() {
        // JUnit runs this after every test, failed ones included, so the screens the helpers
        // tracked are closed before the next test builds its own.
        closeAll();
    }

    /** Taps a row of the home screen's saved charts and opens the chart screen it starts. */
    static ActivityController<ChartActivity> chartScreen(ActivityController<Activity> home, int row) throws Exception {
        // The home controller is typed as a plain Activity; its screen is cast to reach the list
        // of saved charts.
        OptionScreen screen = (OptionScreen) home.get();
        // The saved charts fill the list after the screen starts, so the tap waits until the
        // requested row exists rather than picking from a short or empty list.
        until(() -> screen.itemList != null && screen.itemList.size() > row);
        pick(screen.listView, row);
        // The row tap starts the chart screen, and that intent is opened as its own controller.
        return open(next());
    }

    /** "gate line" as the gene keys screen shows a placement. */
    private static String placement(Planet planet) {
        // The same string resource the screen uses formats the gate index and line, so the
        // comparison follows any change to that format.
        return app().getString(R.string.act_gate_format, planet.sign.index, planet.signStart);
    }

    /** A document the system picker hands back, and what the app writes into it. */
    private static ByteArrayOutputStream answerPicker(Activity screen, String name) {
        // The export asks for a document with startActivityForResult, so the picker's intent is
        // taken from the results queue, not from ordinary starts.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals(name, picker.getStringExtra(Intent.EXTRA_TITLE));
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Anything the app writes through its content resolver to this document lands in the
        // returned byte stream.
        shadowOf(screen.getContentResolver()).registerOutputStream(doc, out);
        // Handing back RESULT_OK with the document URI is what lets the app go on to write its
        // file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(doc));
        return out;
    }

    @Test
    public void geneKeysShowTheChartsPlacements() throws Exception {
        ChartData ada = saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        ChartData bob = saveChart("Bob", 1975, 8, 2, 6, 15, "America/New_York");
        ActivityController<Activity> home = home();
        // Ada's chart is in row 0, so that row opens her chart.
        ActivityController<ChartActivity> chart = chartScreen(home, 0);
        // the free plan gets the paywall, whose OK opens the purchases screen
        shadowOf(chart.get()).clickMenuItem(R.id.mendel_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PurchasesActivity.class.getName(), next().getComponent().getClassName());

        // After the premium pack is granted, the same menu item opens the gene keys screen
        // directly.
        plan("premium_pack");
        shadowOf(chart.get()).clickMenuItem(R.id.mendel_option);
        GeneKeys screen = JobSteps.<GeneKeys>open(next()).get();
        // The view starts out with its placeholder text; waiting for that text to change means the
        // placements have been filled in.
        until(() -> !text(screen, R.id.personality_sun).equals("personality sun"));
        assertEquals(placement(ada.stateGrid[1][0]), text(screen, R.id.personality_sun));
        // Index 0 of the design row is the Sun and index 2 is the Moon.
        assertEquals(placement(ada.stateGrid[0][0]), text(screen, R.id.design_sun));
        assertEquals(placement(ada.stateGrid[0][2]), text(screen, R.id.design_moon));
        // picking another chart shows its placements; a tap tells the planet's gate and line
        pick((Spinner) screen.findViewById(R.id.sync_spinner), 2);
        // Index 1 is the Earth.
        assertEquals(placement(bob.stateGrid[1][1]), text(screen, R.id.personality_earth));
        screen.findViewById(R.id.design_NorthNode).performClick();
        Planet node = bob.stateGrid[0][3];
        assertTrue(text(screen, R.id.spinner_one).startsWith("North Node\n"));
        assertTrue(text(screen, R.id.spinner_one).contains(node.sign.index + "." + node.signStart));
        // Each gate's line texts are indexed by line minus one.
        assertEquals(node.sign.lines[node.signStart - 1], text(screen, R.id.spinner_two));
    }

    @Test
    public void geneKeysFromTheDrawerNeedTheGeneKeysAccess() throws Exception {
        NavigationDrawerActivity home = (NavigationDrawerActivity) home().get();
        // the free plan gets the paywall and no gene keys screen
        home.navigationView.getMenu().performIdentifierAction(R.id.mi_gk, 0);
        // Idling lets the menu action run and show its dialog before the dialog is read.
        idle();
        TextView paywall = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(paywall.isShown());
        assertEquals(app().getString(R.string.txt_confirm_get), paywall.getText().toString());
        // No screen was started, so the free plan reached neither the gene keys nor the purchases
        // screen from the drawer.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        plan("premium_pack");
        // The same drawer item opens the screen once the pack is granted.
        assertTrue(JobSteps.<GeneKeys>open(drawer(home, R.id.mi_gk)).get().findViewById(R.id.personality_sun).isShown());
    }

    @Test
    public void variablesOfTheChart() throws Exception {
        ChartData ada = saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        // Bob's personality North Node has colour 1
        ChartData bob = saveChart("Bob", 1975, 8, 9, 6, 15, "America/New_York");
        ActivityController<ChartActivity> chart = chartScreen(home(), 0);
        chart.get().findViewById(R.id.btn_paste_to).performClick();
        VariablesActivity screen = JobSteps.<VariablesActivity>open(next()).get();
        String color = app().getString(R.string.color_label) + ": ";
        // With two saved charts the spinner reaches three items; the test waits for that before
        // reading the selection.
        until(() -> screen.spinner.getCount() == 3);
        assertEquals("Ada", screen.spinner.getSelectedItem());
        // the design Sun's colour heads the determination text (placeholders say what each text is)
        assertTrue(text(screen, R.id.type).startsWith(app().getString(R.string.variable_determination) + ":\nDetermination colour " + ada.stateGrid[0][0].signEnd + " / "));
        // the design Earth's colour and tone, then the personality Earth's
        assertTrue(text(screen, R.id.infoText2).contains(color + ada.stateGrid[0][1].signEnd + "\n"));
        assertTrue(text(screen, R.id.infoText3).contains(color + ada.stateGrid[1][1].signEnd + "\n"));
        // no blank band under the four summaries; each "More" shows the detail text over it
        View summaries = (View) screen.findViewById(R.id.strategy).getParent();
        // The first detail button starts exactly where the summaries' container ends.
        assertEquals(summaries.getBottom(), screen.findViewById(R.id.detailButton1).getTop());
        for (int i = 1; i <= 6; i++) {
            // The six text views and their buttons are looked up by name, as infoText1 to
            // infoText6 and detailButton1 to detailButton6.
            View details = screen.findViewById(screen.getResources().getIdentifier("infoText" + i, "id", screen.getPackageName()));
            // Each detail text stays hidden until its own button is pressed, and after the press
            // it must show some text.
            assertFalse(details.isShown());
            screen.findViewById(screen.getResources().getIdentifier("detailButton" + i, "id", screen.getPackageName())).performClick();
            assertTrue(details.isShown() && text(screen, details.getId()).length() > 0);
        }

        pick(screen.spinner, 2);
        // Index 3 of the design row is the North Node.
        assertTrue(text(screen, R.id.infoText4).contains(color + bob.stateGrid[0][3].signEnd + "\n"));
        assertTrue(text(screen, R.id.infoText5).endsWith("Perspective colour 1, tone 1 to 3: second note (placeholder text)"));
    }

    @Test
    public void largeChartShowsColumnsAndOpensTheFocusGate() throws Exception {
        ChartData ada = saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        ActivityController<ChartActivity> chart = chartScreen(home(), 0);
        // This button opens the large chart screen for the chart being shown.
        chart.get().findViewById(R.id.btn_compute_to).performClick();
        LargeChart screen = JobSteps.<LargeChart>open(next()).get();
        assertEquals("Ada", screen.getSupportActionBar().getTitle());
        assertTrue(((ImageView) screen.findViewById(R.id.textLargeChartImage)).getDrawable() instanceof BitmapDrawable);
        Planet sun = ada.stateGrid[1][0], moon = ada.stateGrid[1][2];
        // A trailing " ℞" marker is removed, so the gate.line comparison holds whether or not the
        // marker is drawn.
        assertEquals(sun.sign.index + "." + sun.signStart, text(screen, R.id.personality_1).replace(" \u211E", ""));
        assertTrue(text(screen, R.id.focusPersonalityMoon).endsWith(moon.sign.index + "." + moon.signStart));
        screen.findViewById(R.id.focusPersonalityMoon).performClick();
        Intent gate = next();
        // The gate screen's intent carries the gate number in the "show" extra, read here with 0
        // as the default.
        assertEquals(moon.sign.index, gate.getIntExtra("show", 0));
        InformationGate info = JobSteps.<InformationGate>open(gate).get();
        assertTrue(text(info, R.id.gate_info_title).startsWith("Gate " + moon.sign.index + ":"));
        assertTrue(text(info, R.id.linesText).contains("Moon"));
    }

    @Test
    public void chartViewShowsTheChartOfTheTypedDate() throws Exception {
        ChartViewActivity screen = JobSteps.<ChartViewActivity>open(drawer(home().get(), R.id.mi_chart_view)).get();
        assertTrue(screen.findViewById(R.id.locationSearchInput).isShown());
        // it opens on the chart of now in every pane; the place list shows only while a place is searched
        ChartData now = ChartData.createChart(app(), AstroUtils.currentJulianDay(), new ChartViewModel(app()), null);
        FragmentManager fragments = screen.getSupportFragmentManager();
        ListView info = ((InfoFragment) fragments.findFragmentById(R.id.info_container)).listView;
        assertTrue(info.isShown() && info.getChildCount() > 0);
        // The first info row is firstGateLabel in upper case, followed by a line break.
        assertEquals(now.firstGateLabel.toUpperCase() + "\n", info.getAdapter().getItem(0).toString());
        Planet nowSun = now.stateGrid[0][0];
        // the gear, shown on the bar from the start, brings a new design pane with the same rows
        ImageView gear = screen.findViewById(R.id.btn_unten_extra);
        // A touch with zero drag is a tap; here the gear adds the design pane.
        ChartJobsTest.touch(screen, gear, 0);
        assertEquals(nowSun.sign.index + "." + nowSun.signStart, text(screen, R.id.design_1).replace(" \u211E", ""));
        ListView places = screen.findViewById(R.id.locationSearchListView);
        assertFalse(places.isShown());
        // the place search sets the zone in which the typed date is read; its list stands in for the pickers
        ((android.widget.EditText) screen.findViewById(R.id.locationSearchInput)).setText("Berlin");
        until(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        assertTrue(places.isShown());
        ChartJobsTest.tapRow(screen, places, 0);
        // Tapping the first place makes its time zone the one in which the typed date is read.
        assertEquals("Europe/Berlin", text(screen, R.id.selectedText));
        TimePicker time = screen.findViewById(R.id.timePicker);
        assertTrue(time.isShown());
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(1980, 2, 14);
        idle();
        // The time comes from whatever the time picker currently holds, so the expected chart uses
        // exactly the moment the screen reads.
        double jd = AstroUtils.julianDayOf(1980, 3, 14, time.getHour(), time.getMinute(), "Europe/Berlin");
        ChartData expected = ChartData.createChart(app(), jd, new ChartViewModel(app()), null);
        // the info list: type, authority, definition, profile
        assertEquals(expected.firstGateLabel.toUpperCase() + "\n", info.getAdapter().getItem(0).toString());
        // Row 3 of the info list holds the profile.
        assertTrue(info.getAdapter().getItem(3).toString().contains(expected.profileCode));
        // the design pane, and the personality pane the calendar button swaps in, list the activations
        Planet sun = expected.stateGrid[0][0];
        assertEquals(sun.sign.index + "." + sun.signStart, text(screen, R.id.design_1).replace(" \u211E", ""));
        assertTrue(scrolledIntoView(screen, R.id.design_13));
        // The calendar button swaps the personality pane in, and the design container is left
        // empty.
        ChartJobsTest.touch(screen, screen.findViewById(R.id.btn_unten_datimesec), 0);
        assertTrue(fragments.findFragmentById(R.id.personality_container) instanceof PersonalityFragment);
        assertEquals(null, fragments.findFragmentById(R.id.design_container));
        sun = expected.stateGrid[1][0];
        assertEquals(sun.sign.index + "." + sun.signStart, text(screen, R.id.personality_1).replace(" \u211E", ""));
        assertTrue(scrolledIntoView(screen, R.id.personality_13));
        // the gear swaps the design pane back in
        assertTrue(ColorUtils.calculateContrast(gear.getImageTintList().getDefaultColor(), ThemeUtils.backgroundColor(screen)) >= 3);
        ChartJobsTest.touch(screen, gear, 0);
        assertTrue(fragments.findFragmentById(R.id.design_container) instanceof DesignFragment);
        // Index 12 of the design row is the thirteenth activation, shown in row design_13.
        assertEquals(expected.stateGrid[0][12].sign.index + "." + expected.stateGrid[0][12].signStart, text(screen, R.id.design_13).replace(" \u211E", ""));
        // the FAB shows the whole chart, whose centres open their pages
        assertEquals("solar plexus", wholeChartCentre(screen));
    }

    @Test
    public void chartViewTurnedShowsTheChartOfNowAndItsCentres() throws Exception {
        Intent tap = drawer(home().get(), R.id.mi_chart_view);
        // The qualifiers are changed after the drawer intent is taken and before the screen is
        // built, so the screen starts in landscape.
        RuntimeEnvironment.setQualifiers("w891dp-h411dp-land-xxhdpi");
        ActivityController<ChartViewActivity> turned = JobSteps.open(tap);
        ChartViewActivity screen = turned.get();
        ChartData now = ChartData.createChart(app(), AstroUtils.currentJulianDay(), new ChartViewModel(app()), null);
        Planet sun = now.stateGrid[1][0];
        // the calendar, shown on the bar from the start, brings a new personality pane with the same rows
        ChartJobsTest.touch(screen, screen.findViewById(R.id.btn_unten_datimesec), 0);
        assertEquals(sun.sign.index + "." + sun.signStart, text(screen, R.id.personality_1).replace(" \u211E", ""));
        assertTrue(scrolledIntoView(screen, R.id.personality_13));
        assertEquals("solar plexus", wholeChartCentre(screen));
        // turned upright again, each pane holds one fragment, not the restored one and a new one
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        // Recreating the screen in portrait restores its fragments. Each container must then hold
        // exactly one child, not a restored fragment plus a newly added one.
        turned.recreate();
        for (int pane : new int[]{R.id.datetime_container, R.id.info_container, R.id.design_container, R.id.container_extra}) {
            assertEquals(1, ((ViewGroup) turned.get().findViewById(pane)).getChildCount());
        }
    }

    /** Drags the row's pane up by its height; then the whole row is drawn. */
    private static boolean scrolledIntoView(Activity screen, int row) {
        View view = screen.findViewById(row);
        View pane = (View) view.getParent().getParent();
        ChartJobsTest.touch(screen, pane, -pane.getHeight());
        return wholeDrawn(view);
    }

    private static boolean wholeDrawn(View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when nothing of the view is on screen. A visible
        // height equal to the view's height means none of it is clipped.
        return view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight();
    }

    /** Shows the whole bodygraph with the FAB, taps its solar plexus and names the centre whose page opens. */
    private static String wholeChartCentre(Activity screen) {
        // The FAB opens the whole bodygraph; the image must be fully drawn and hold a bitmap
        // before its centre button is tapped.
        ChartJobsTest.touch(screen, screen.findViewById(R.id.fab_chart_settings), 0);
        ImageView whole = screen.findViewById(R.id.extra_chart_image);
        assertTrue(wholeDrawn(whole));
        assertTrue(whole.getDrawable() instanceof BitmapDrawable);
        ChartJobsTest.touch(screen, screen.findViewById(R.id.center_button_solar_plexus), 0);
        Intent page = next();
        assertEquals(InformationCenter.class.getName(), page.getComponent().getClassName());
        // The centre page receives the centre itself as a serialised ChakraCenter in the "class"
        // extra.
        return ((ChakraCenter) page.getSerializableExtra("class")).name;
    }

    @Test
    public void resqueChartsExportsEveryChart() throws Exception {
        saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        saveChart("Bob", 1975, 8, 2, 6, 15, "America/New_York");
        ResqueCharts screen = JobSteps.<ResqueCharts>open(drawer(home().get(), R.id.mi_resque_charts)).get();
        until(() -> screen.list != null);
        assertTrue(screen.findViewById(R.id.chartSavedResque).isShown());
        // The title ends with the number of saved charts, here 2.
        assertTrue(text(screen, R.id.resque_charts_title).endsWith("(2)"));
        screen.findViewById(R.id.chartSavedResque).performClick();
        ByteArrayOutputStream out = answerPicker(screen, "human_design_charts.hdo");
        // Idling lets the export finish writing into the stream before it is read.
        idle();
        String json = out.toString("UTF-8");
        assertTrue(json.contains("\"name\": \"Ada\"") && json.contains("\"name\": \"Bob\""));
        assertEquals("Successfully exported 2 Charts", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typeCalculationWritesAChartForEveryHourOfTheYear() throws Exception {
        Intent tap = drawer(home().get(), R.id.mi_type_per_year);
        // the started screens are logged with those started for a result: only the picker may follow
        shadowOf(app()).clearNextStartedActivities();
        // The controller is built by hand so that startYear can be set on the instance before
        // setup() runs its lifecycle.
        ActivityController<TypeCalculationPerYear> c = Robolectric.buildActivity(TypeCalculationPerYear.class, tap);
        track(c);
        // the code's own parameter: the last year it computes
        c.get().startYear = 2040;
        TypeCalculationPerYear screen = c.setup().get();
        assertTrue(((ViewGroup) screen.findViewById(R.id.type_calculation_root)).getChildAt(0).isShown());
        // The computation runs in the background; the test waits until it asks for the output
        // document.
        until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        String csv = answerPicker(screen, "2040.csv").toString("UTF-8");
        String[] rows = csv.split("\n");
        // the header and 366 days of 24 hours
        assertEquals(1 + 366 * 24, rows.length);
        assertTrue(rows[0].startsWith("Year;Month;Day;Hour;Type;Authority;Profile;Definition;"));
        // The first data row is 1 January 2040 at 00:00 UTC, so the chart built for that moment
        // gives the expected type, authority and profile.
        ChartData first = ChartData.createChart(app(), AstroUtils.julianDayOf(2040, 1, 1, 0, 0, "UTC"), new ChartViewModel(app()), null);
        assertTrue(rows[1].startsWith("2040;1;1;0;" + first.firstGateLabel + ";" + first.secondGateLabel + ";" + first.profileCode + ";"));
        assertTrue(rows[rows.length - 1].startsWith("2040;12;31;23;"));
        // the incarnation cross by its name, not its string's key
        assertTrue(rows[1].contains(";" + first.typeName) && first.typeName.contains(" Cross of gate ") && !csv.contains("_name"));
        assertEquals("CSV-Datei wurde gespeichert", ShadowToast.getTextOfLatestToast());
        // the year after the last one is not computed
        idle();
        Thread.sleep(500);
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult());
    }
}
