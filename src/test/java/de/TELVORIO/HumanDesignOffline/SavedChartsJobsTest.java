/*
 * Runs the saved-charts jobs end to end under Robolectric, from the application that
 * ChartJobsTest.returningUser hands back before each test. Charts are saved through shared
 * helpers, then the load screen, the chart screen and the database are worked as a user would.
 * Results that arrive asynchronously are never read at once: the tests poll with waitFor, idle the
 * main looper or call settle before asserting. A document the system picker would supply is a
 * content Uri whose streams the shadow content resolver serves from a real file, so exported files
 * can be read and imported again. JobSteps.closeAll runs after every test.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.confirm;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.saveAt;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.savedCharts;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChartData;
import unnamed.ChartRepository;
import unnamed.DatabaseRunnable;

/** Jobs of the saved charts: load, filter, delete, export and import, and the one-time migration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SavedChartsJobsTest {
    /**
     * Replaced before every test; the tests use it for preferences, the external files directory
     * and the activities it records as started.
     */
    private Application app;

    @Before
    public void setUp() {
        app = ChartJobsTest.returningUser();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so what JobSteps opened does not reach the
        // next test.
        JobSteps.closeAll();
    }

    /** The load screen, opened from the chart screen's menu. */
    private LoadChartActivity openLoadScreen(ChartActivity chart, int charts) throws Exception {
        shadowOf(chart).clickMenuItem(R.id.action_load);
        // The menu click only records the intent; JobSteps.open is what actually starts the load
        // screen from it.
        LoadChartActivity load = JobSteps.<LoadChartActivity>open(shadowOf(app).getNextStartedActivity()).get();
        // The list fills asynchronously, so the screen is returned only once its adapter holds the
        // expected count; a wrong count makes waitFor give up rather than return early.
        waitFor(() -> load.chartAdapter.getItemCount() == charts);
        return load;
    }

    /**
     * Labels in adapter order, so comparing them with List.equals also checks the order the screen
     * shows.
     */
    private static List<String> shown(LoadChartActivity load) {
        List<String> names = new ArrayList<>();
        for (Object chart : load.chartAdapter.charts) {
            names.add(((ChartData) chart).label);
        }
        return names;
    }

    /**
     * Returns the index of the first entry whose toString equals the text, or -1 when nothing
     * matches or there is no adapter yet; the null check lets waitFor poll before the second
     * spinner is filled.
     */
    private static int position(SpinnerAdapter entries, String entry) {
        for (int i = 0; entries != null && i < entries.getCount(); i++) {
            if (entries.getItem(i).toString().equals(entry)) {
                return i;
            }
        }
        return -1;
    }

    /** Lets the query that a new list's first entry started answer. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling the main looper and sleeping 20 ms, about 400 ms in all, so
        // background work has time to post its result and the looper runs it.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Picks a list in the first spinner and, once its first entry's query has answered, an entry of it in the second. */
    private static void filter(LoadChartActivity load, int list, String entry, List<String> shows) throws InterruptedException {
        // The order matters: the new list first selects its own first entry and starts a query for
        // it.
        load.firstSpinner.setSelection(list);
        waitFor(() -> position(load.secondSpinner.getAdapter(), entry) >= 0);
        // Waiting here lets that first entry's answer arrive before the chosen entry is selected,
        // so the list that waitFor finally checks belongs to the chosen entry.
        settle();
        load.secondSpinner.setSelection(position(load.secondSpinner.getAdapter(), entry));
        waitFor(() -> shown(load).equals(shows));
    }

    private void tapRow(LoadChartActivity load, int row) {
        // A RecyclerView creates no view holders until it is measured and laid out; a spec of 0 is
        // an unspecified size, and the 1000 by 2000 pixel layout gives the first rows room to
        // bind.
        load.chartList.measure(0, 0);
        load.chartList.layout(0, 0, 1000, 2000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so a row
        // beyond the laid-out area would throw here.
        load.chartList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void loadFilterShowAndDeleteSavedCharts() throws Exception {
        ChartActivity chart = ChartJobsTest.berlin();
        saveAt(chart, "Berlin 1990", 1990, 6, 15, 12, 30);
        saveAt(chart, "Generator", 1970, 3, 3, 3, 3);
        saveAt(chart, "Projector", 1975, 2, 14, 18, 0);
        saveAt(chart, "Juxtaposition", 1990, 6, 12, 0, 0);
        LoadChartActivity load = openLoadScreen(chart, 4);
        // Four charts saved; the header sets them against five, the same limit the import of seven
        // charts stops at.
        assertEquals("4 of 5 charts", load.headerText.getText().toString());

        // Filters: a list in the first spinner, an entry of it in the second.
        filter(load, 0, "Manifesting Generator", List.of("Berlin 1990"));
        // the filter rows read on the colour they sit on
        TextView row = (TextView) load.secondSpinner.getSelectedView();
        // The row colour is read from the spinner's parent background, which must be a
        // ColorDrawable or the cast fails.
        int rowColor = ((ColorDrawable) ((View) load.secondSpinner.getParent()).getBackground()).getColor();
        // 4.5:1 is the WCAG contrast minimum for normal text.
        assertTrue(ColorUtils.calculateContrast(row.getCurrentTextColor(), rowColor) >= 4.5);
        // dropped down, its rows read on the list's colour
        load.secondSpinner.performClick();
        // Builds the first drop-down row the way the open popup would show it.
        TextView dropped = (TextView) load.secondSpinner.getAdapter().getDropDownView(0, null, load.secondSpinner);
        int popupColor = ((ColorDrawable) load.secondSpinner.getPopupBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(dropped.getCurrentTextColor(), popupColor) >= 4.5);
        // Only the start is compared, since the header may carry more text after the count.
        assertTrue(load.headerText.getText().toString().startsWith("1 of 4 charts"));
        // Each call selects a list by its position in the first spinner and expects exactly the
        // listed charts, in this order.
        filter(load, 3, "Prodigal (13-33)", List.of("Berlin 1990", "Juxtaposition"));
        filter(load, 4, "1/4", List.of("Projector"));
        filter(load, 5, "Sacral", List.of("Berlin 1990", "Generator"));
        // the third entry of a gate in the cross list, its juxtaposition
        filter(load, 17, "Juxtaposition Cross of gate 45", List.of("Juxtaposition"));

        // Gate filter: the gate list, then the chip of gate 12.
        load.firstSpinner.setSelection(2);
        // Picking the gate list puts tone1Items into the second spinner; checking that exact
        // adapter confirms the switch happened before the chip is tapped.
        waitFor(() -> load.secondSpinner.getAdapter() == load.tone1Items);
        settle();
        load.findViewById(R.id.filter_gate_12).performClick();
        waitFor(() -> shown(load).equals(List.of("Berlin 1990")));

        // After the gate filter only Berlin 1990 is listed, so row 0 is that chart.
        tapRow(load, 0);
        shadowOf(load).clickMenuItem(R.id.show_charts_button);
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), show.getComponent().getClassName());
        // The chart travels as a serializable "chart" extra in the started intent.
        assertEquals("Berlin 1990", ((ChartData) show.getSerializableExtra("chart")).label);

        shadowOf(load).clickMenuItem(R.id.delete_button);
        // The delete asks first; without the confirmation nothing would be removed.
        confirm();
        waitFor(() -> !shown(load).contains("Berlin 1990"));
        // Four saved, one deleted: the database keeps three.
        assertEquals(3, savedCharts().size());
        assertTrue(savedCharts().stream().noneMatch(c -> c.label.equals("Berlin 1990")));
    }

    private void deleteAll() throws Exception {
        // Empties the database directly instead of through the screen; each task is awaited
        // through Future.get before the next is submitted, so all of them have run when the method
        // returns.
        ChartRepository repository = new ChartRepository(ChartRoomDatabase.getDatabase(app));
        for (ChartData chart : savedCharts()) {
            ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(repository, chart, (byte) 0)).get();
        }
    }

    /** A document as the system picker hands it out: a content Uri, backed here by a real file. */
    private static Uri document(Activity activity, File file) {
        Uri uri = Uri.parse("content://documents.test/" + file.getName());
        // Registering both suppliers lets the same Uri serve an export and a later import.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                // A new stream is opened on each request; FileOutputStream truncates the file, so
                // a repeated export replaces what was there.
                return new FileOutputStream(file);
            } catch (IOException e) {
                // The suppliers cannot throw checked exceptions, so an IOException is wrapped
                // unchecked.
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    @Test
    public void exportAllChartsInFourFormatsAndImportEachBack() throws Exception {
        ChartActivity chart = ChartJobsTest.berlin();
        saveAt(chart, "Berlin 1990", 1990, 6, 15, 12, 30);
        saveAt(chart, "New Year", 2000, 1, 1, 0, 0);
        // Kept as the reference that each imported copy is compared with.
        ChartData berlin = savedCharts().stream().filter(c -> c.label.equals("Berlin 1990")).findFirst().get();
        LoadChartActivity load = openLoadScreen(chart, 2);
        // The order follows the options dialog: item i must ask for files[i] as the new document's
        // title.
        String[] files = {"myCharts.hdo", "myCharts.mmi", "myCharts.aaf", "myCharts.txt"};
        File dir = app.getExternalFilesDir(null);
        for (int i = 0; i < files.length; i++) {
            load.findViewById(R.id.options_button).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
            Intent create = shadowOf(load).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
            assertEquals(files[i], create.getStringExtra(Intent.EXTRA_TITLE));
            // Hands back a result as the document picker would, with the Uri of a real file in the
            // external files directory.
            shadowOf(load).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document(load, new File(dir, files[i]))));
        }
        // The .hdo export begins, after trimming, with an opening brace.
        assertTrue(new String(Files.readAllBytes(new File(dir, "myCharts.hdo").toPath())).trim().startsWith("{"));
        // The .aaf export is UTF-16LE text with this marker at its start.
        assertTrue(new String(Files.readAllBytes(new File(dir, "myCharts.aaf").toPath()), StandardCharsets.UTF_16LE).startsWith("#A93:"));

        for (String file : files) {
            // Each format is imported into an empty database, so the two charts found afterwards
            // can only have come from that file.
            deleteAll();
            waitFor(() -> load.chartAdapter.getItemCount() == 0);
            importFile(load, new File(dir, file));
            waitFor(() -> load.chartAdapter.getItemCount() == 2);
            assertEquals("Import finished.", ShadowToast.getTextOfLatestToast());
            ChartData back = savedCharts().stream().filter(c -> c.label.equals("Berlin 1990")).findFirst().get();
            // The file name is the assertion message, so a failure names the format that lost the
            // value.
            assertEquals(file, berlin.longitude, back.longitude, 1e-9);
            assertEquals(file, "Berlin", back.comment);
            assertEquals(file, "Europe/Berlin", back.name);
            assertEquals(file, 52.52, back.latitude, 1e-9);
            assertEquals(file, 13.405, back.sunLongitude, 1e-9);
            assertEquals(file, berlin.gateList, back.gateList);
        }

        // Seven charts on the free plan: the import stops at its five, with the message saving shows.
        StringBuilder seven = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            // One line per chart; for i = 3 it reads "Chart
            // 3;03.03.1980;12:00;Europe/Berlin;Berlin;52.52;13.405".
            seven.append("Chart ").append(i).append(";0").append(i).append(".03.1980;12:00;Europe/Berlin;Berlin;52.52;13.405\n");
        }
        File sevenFile = new File(dir, "seven.txt");
        Files.write(sevenFile.toPath(), seven.toString().getBytes(StandardCharsets.UTF_8));
        deleteAll();
        waitFor(() -> load.chartAdapter.getItemCount() == 0);
        importFile(load, sevenFile);
        waitFor(() -> load.chartAdapter.getItemCount() == 5);
        assertTrue(ShadowToast.showedToast(ChartJobsTest.LIMIT));
        // After the five arrive, settle gives any late insert time to show up before the counts
        // below are checked.
        settle();
        assertEquals(5, savedCharts().size());
        assertEquals("5 of 5 charts", load.headerText.getText().toString());
    }

    /** Import in the load screen's menu, confirmed, and the file picked. */
    private static void importFile(LoadChartActivity load, File file) {
        // The menu item with this id is the one that asks for an import.
        shadowOf(load).clickMenuItem(R.id.delete_items_button);
        TextView asked = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Choose a chart file (.txt, .hdo, .mmi or .aaf) to import its charts.", asked.getText().toString());
        confirm();
        // Only after the confirmation does the screen start the open-document picker.
        Intent pick = shadowOf(load).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(load).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document(load, file)));
    }

    @Test
    public void oneTimeMigrationDropsSecondsAndRecomputesSavedCharts() throws Exception {
        // Both flags cleared so the next launch runs both steps of the migration; commit writes
        // them at once, before the launch reads them.
        app.getSharedPreferences("settings", 0).edit().putBoolean("charts_recomputed_v16", false)
                .putBoolean("charts_seconds_removed_v17", false).commit();
        // A chart as an older version saved it: with seconds and a type computed otherwise.
        ChartData old = JobSteps.saveChart("Berlin 1990", 1990, 6, 15, 12, 30, "Europe/Berlin");
        // 20 seconds as a fraction of a day, 20/86400, pushes the stored moment off the whole
        // minute.
        old.longitude += 20.0 / 86400;
        // A stale type, so the wait below can only pass once the chart has been computed again.
        old.firstGateLabel = "Projector";
        ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(new ChartRepository(ChartRoomDatabase.getDatabase(app)), old, (byte) 1)).get();

        StartTest.launch();
        // The first saved chart's label is polled until the recomputed type replaces the stale
        // one.
        waitFor(() -> savedCharts().get(0).firstGateLabel.equals("Manifesting Generator"));
        // 0.9375 of a day is exactly 1350 minutes, so the stored moment is back on a whole minute
        // and the added 20 seconds are gone.
        assertEquals(2448057.9375, savedCharts().get(0).longitude, 1e-9);
        // Both flags are set afterwards, so the migration would not run again on a later launch.
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("charts_seconds_removed_v17", false));
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("charts_recomputed_v16", false));
    }

    /**
     * The chart screen's menu item of a file kind, tapped, and the picked document handed back as
     * Android does: the screen pauses for the picker and resumes after the result.
     */
    private static void pick(ActivityController<ChartActivity> chart, int item, String action, String type, int requestCode, Uri document) {
        shadowOf(chart.get()).clickMenuItem(item);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(chart.get()).getNextStartedActivityForResult();
        assertEquals(action, pick.intent.getAction());
        assertEquals(type, pick.intent.getType());
        assertEquals(requestCode, pick.requestCode);
        // Stopped before the result and restarted after it, as Android does when the picker covers
        // the screen, so the result is handled on that path.
        chart.pause().stop();
        shadowOf(chart.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        chart.restart().start().resume();
        // Runs what the result handling posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theChartScreensFileItemsReadAChartFromTextAndWriteTheWheelIntoAPng() throws Exception {
        ActivityController<ChartActivity> chart = JobSteps.open(JobSteps.drawer(JobSteps.home().get(), R.id.mi_new_chart));
        File text = new File(app.getExternalFilesDir(null), "eleni.txt");
        // The text file gives the name on one line, then 8 and 12, which the screen reads as month
        // and day, as the drum's "12 Aug 1990" shows.
        Files.write(text.toPath(), "Eleni Papadaki\n8\n12\n1990\n09:15\nEurope/Athens\nAthens\n".getBytes(StandardCharsets.UTF_8));
        pick(chart, R.id.action_open_text_chart, Intent.ACTION_OPEN_DOCUMENT, "text/plain", 10, document(chart.get(), text));

        ChartActivity screen = chart.get();
        // The name's first word becomes the upper-case title and the rest the subtitle.
        assertEquals("ELENI", screen.getSupportActionBar().getTitle().toString());
        assertEquals("PAPADAKI", screen.getSupportActionBar().getSubtitle().toString().trim());
        // The city from the file only fills the city field's hint; nothing is chosen until the
        // user picks a suggestion.
        assertEquals("Athens", screen.editText.getHint().toString());
        assertEquals("12 Aug 1990 9 AM 15", ChartJobsTest.drum(screen));
        // the place is the city field's hint: the user picks the city, then saves
        ChartJobsTest.tapRow(screen, ChartJobsTest.type(screen, "Athens", "Athína"), 0);
        assertEquals("ELENI", screen.getSupportActionBar().getTitle().toString());
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Saving hands the chart to the next screen as the serializable "chart" extra.
        ChartData handed = (ChartData) shadowOf(screen).getNextStartedActivityForResult().intent.getSerializableExtra("chart");
        assertEquals("Eleni Papadaki", handed.label);
        assertEquals(1990, handed.year);

        // the wheel goes into a new document, byte for byte the drawn chart
        File png = new File(app.getExternalFilesDir(null), "new.png");
        pick(chart, R.id.action_open_wheel_png, Intent.ACTION_CREATE_DOCUMENT, "image/png", 1, document(screen, png));
        // The file is written asynchronously, so the test waits until it decodes as an image.
        waitFor(() -> BitmapFactory.decodeFile(png.getPath()) != null);
        Bitmap drawn = Bitmap.createBitmap(screen.chartImage.getWidth(), screen.chartImage.getHeight(), Bitmap.Config.ARGB_8888);
        // The view is drawn onto white so its background matches the saved file; sameAs then
        // requires equal size, pixel format and every pixel.
        drawn.eraseColor(android.graphics.Color.WHITE);
        screen.chartImage.draw(new android.graphics.Canvas(drawn));
        assertTrue(drawn.sameAs(BitmapFactory.decodeFile(png.getPath())));

        // a text file cut short is reported, and the screen keeps its chart
        Files.write(text.toPath(), "Eleni Papadaki\n8\n".getBytes(StandardCharsets.UTF_8));
        pick(chart, R.id.action_open_text_chart, Intent.ACTION_OPEN_DOCUMENT, "text/plain", 10, document(screen, text));
        assertEquals("The chart could not be read.", ShadowToast.getTextOfLatestToast());
        // The title is still the earlier chart's, so the failed read left the screen unchanged.
        assertEquals("ELENI", screen.getSupportActionBar().getTitle().toString());
    }
}
