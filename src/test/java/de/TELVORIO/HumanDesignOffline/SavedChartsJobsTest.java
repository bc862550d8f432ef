package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.confirm;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.save;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.savedCharts;
import static de.TELVORIO.HumanDesignOffline.ChartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChartData;
import unnamed.ChartHelper;
import unnamed.ChartRepository;
import unnamed.DatabaseRunnable;

/** Jobs of the saved charts: load, filter, delete, export and import, and the one-time migration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SavedChartsJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = ChartJobsTest.returningUser();
    }

    /** The load screen, opened from the chart screen's menu. */
    private LoadChartActivity openLoadScreen(int charts) throws Exception {
        ChartActivity chart = ChartJobsTest.openChartScreen(app);
        shadowOf(chart).clickMenuItem(R.id.action_load);
        LoadChartActivity load = Robolectric.buildActivity(LoadChartActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> load.chartAdapter.getItemCount() == charts);
        return load;
    }

    private static List<String> shown(LoadChartActivity load) {
        List<String> names = new ArrayList<>();
        for (Object chart : load.chartAdapter.charts) {
            names.add(((ChartData) chart).label);
        }
        return names;
    }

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
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Picks a list in the first spinner and, once its first entry's query has answered, an entry of it in the second. */
    private static void filter(LoadChartActivity load, int list, String entry, List<String> shows) throws InterruptedException {
        load.firstSpinner.setSelection(list);
        waitFor(() -> position(load.secondSpinner.getAdapter(), entry) >= 0);
        settle();
        load.secondSpinner.setSelection(position(load.secondSpinner.getAdapter(), entry));
        waitFor(() -> shown(load).equals(shows));
    }

    private void tapRow(LoadChartActivity load, int row) {
        load.chartList.measure(0, 0);
        load.chartList.layout(0, 0, 1000, 2000);
        load.chartList.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void loadFilterShowAndDeleteSavedCharts() throws Exception {
        save(app, "Berlin 1990", 1990, 6, 15, 12, 30);
        save(app, "Generator", 1970, 3, 3, 3, 3);
        save(app, "Projector", 1975, 2, 14, 18, 0);
        LoadChartActivity load = openLoadScreen(3);
        assertEquals("3 of 5 charts", load.headerText.getText().toString());

        // Filters: a list in the first spinner, an entry of it in the second.
        filter(load, 0, "Manifesting Generator", List.of("Berlin 1990"));
        // the filter rows read on the colour they sit on
        TextView row = (TextView) load.secondSpinner.getSelectedView();
        int rowColor = ((ColorDrawable) ((View) load.secondSpinner.getParent()).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(row.getCurrentTextColor(), rowColor) >= 4.5);
        assertTrue(load.headerText.getText().toString().startsWith("1 of 3 charts"));
        filter(load, 3, "Prodigal (13-33)", List.of("Berlin 1990"));
        filter(load, 4, "1/4", List.of("Projector"));
        filter(load, 5, "Sacral", List.of("Berlin 1990", "Generator"));

        // Gate filter: the gate list, then the chip of gate 12.
        load.firstSpinner.setSelection(2);
        waitFor(() -> load.secondSpinner.getAdapter() == load.tone1Items);
        settle();
        load.findViewById(R.id.filter_gate_12).performClick();
        waitFor(() -> shown(load).equals(List.of("Berlin 1990")));

        tapRow(load, 0);
        shadowOf(load).clickMenuItem(R.id.show_charts_button);
        Intent show = shadowOf(app).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("Berlin 1990", ((ChartData) show.getSerializableExtra("chart")).label);

        shadowOf(load).clickMenuItem(R.id.delete_button);
        confirm();
        waitFor(() -> !shown(load).contains("Berlin 1990"));
        assertEquals(2, savedCharts().size());
        assertTrue(savedCharts().stream().noneMatch(c -> c.label.equals("Berlin 1990")));
    }

    private void deleteAll() throws Exception {
        ChartRepository repository = new ChartRepository(ChartRoomDatabase.getDatabase(app));
        for (ChartData chart : savedCharts()) {
            ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(repository, chart, (byte) 0)).get();
        }
    }

    /** A document as the system picker hands it out: a content Uri, backed here by a real file. */
    private static Uri document(Activity activity, File file) {
        Uri uri = Uri.parse("content://documents.test/" + file.getName());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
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
        ChartData berlin = save(app, "Berlin 1990", 1990, 6, 15, 12, 30);
        save(app, "New Year", 2000, 1, 1, 0, 0);
        LoadChartActivity load = openLoadScreen(2);
        String[] files = {"myCharts.hdo", "myCharts.mmi", "myCharts.aaf", "myCharts.txt"};
        File dir = app.getExternalFilesDir(null);
        for (int i = 0; i < files.length; i++) {
            load.findViewById(R.id.options_button).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
            Intent create = shadowOf(load).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
            assertEquals(files[i], create.getStringExtra(Intent.EXTRA_TITLE));
            shadowOf(load).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document(load, new File(dir, files[i]))));
        }
        assertTrue(new String(Files.readAllBytes(new File(dir, "myCharts.hdo").toPath())).trim().startsWith("{"));
        assertTrue(new String(Files.readAllBytes(new File(dir, "myCharts.aaf").toPath()), StandardCharsets.UTF_16LE).startsWith("#A93:"));

        for (String file : files) {
            deleteAll();
            waitFor(() -> load.chartAdapter.getItemCount() == 0);
            shadowOf(load).clickMenuItem(R.id.delete_items_button);
            confirm();
            Intent pick = shadowOf(load).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            shadowOf(load).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document(load, new File(dir, file))));
            waitFor(() -> load.chartAdapter.getItemCount() == 2);
            ChartData back = savedCharts().stream().filter(c -> c.label.equals("Berlin 1990")).findFirst().get();
            assertEquals(file, berlin.longitude, back.longitude, 1e-9);
            assertEquals(file, "Berlin", back.comment);
            assertEquals(file, "Europe/Berlin", back.name);
            assertEquals(file, 52.52, back.latitude, 1e-9);
            assertEquals(file, 13.405, back.sunLongitude, 1e-9);
            assertEquals(file, berlin.gateList, back.gateList);
        }
    }

    @Test
    public void oneTimeMigrationDropsSecondsAndRecomputesSavedCharts() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putBoolean("charts_recomputed_v16", false)
                .putBoolean("charts_seconds_removed_v17", false).commit();
        ChartData old = save(app, "Berlin 1990", 1990, 6, 15, 12, 30);
        old.longitude += 20.0 / 86400;
        old.firstGateLabel = "Projector";
        ChartJobsTest.store(app, old);

        StartTest.launch();
        waitFor(() -> savedCharts().get(0).firstGateLabel.equals("Manifesting Generator"));
        assertEquals(2448057.9375, savedCharts().get(0).longitude, 1e-9);
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("charts_seconds_removed_v17", false));
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("charts_recomputed_v16", false));
    }

    @Test
    public void importOneChartFromATextFileIntoTheChartScreen() throws Exception {
        save(app, "Seed", 2000, 1, 1, 0, 0);
        ChartActivity chart = ChartJobsTest.openChartScreen(app);
        File file = new File(app.getExternalFilesDir(null), "ada.txt");
        Files.write(file.toPath(), "Ada Lovelace\n6\n15\n1990\n12:30\nEurope/Berlin\nBerlin\n".getBytes(StandardCharsets.UTF_8));
        // Request code 10 as the system picker answers it (nothing in the app starts it).
        chart.onActivityResult(10, Activity.RESULT_OK, new Intent().setData(document(chart, file)));
        ShadowLooper.idleMainLooper();

        assertEquals("ADA", chart.getSupportActionBar().getTitle().toString());
        assertEquals(" LOVELACE", chart.getSupportActionBar().getSubtitle().toString());
        assertEquals("Berlin", chart.editText.getHint().toString());
        assertEquals(1990, chart.datePicker.getYear());
        assertEquals(5, chart.datePicker.getMonth());
        assertEquals(15, chart.datePicker.getDayOfMonth());
        assertEquals(12, (int) chart.timePicker.getHour());
        assertEquals(30, (int) chart.timePicker.getMinute());
        assertEquals(12, ChartHelper.primaryChart[1][0].sign.index);
    }
}
