/*
 * Covers home-screen jobs: the EULA, today's chart, the recent list, the marquee, the version
 * check and sharing the app. A test starts either through StartTest.launch, which writes no
 * settings and so takes the first-start EULA path, or through JobSteps.home, which begins with the
 * EULA already accepted. Dialogs are answered with tap, which clicks a button and then idles the
 * main looper. Tests that need the network start a StubServer on the port of update_server_base
 * serving a folder of files, and stopServer ends it after each test.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;
import unnamed.AstroUtils;

/** Jobs of the home screen: EULA, today's chart, recent charts, marquee, version check, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Stays null in tests that never contact the server, hence the null check in stopServer.
     */
    private StubServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    static SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE; this is the same "settings" file that JobSteps.home writes.
        return JobSteps.app().getSharedPreferences("settings", 0);
    }

    /** The port of the app's update_server_base (this machine). */
    static int port() {
        // getPort returns -1 when the URL names no port.
        return Uri.parse(JobSteps.app().getString(R.string.update_server_base)).getPort();
    }

    /** Starts the stand-in server on that port, serving files. */
    static StubServer serve(File files) throws Exception {
        return new StubServer(port(), files);
    }

    static AlertDialog shownDialog() {
        // Returns null until some dialog has been shown, which the update tests poll for.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the dialog on screen (the dialog hands the tap on through the main looper). */
    static void tap(int button) {
        shownDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eulaAcceptedOnFirstStartIsNotAskedAgain() throws Exception {
        ActivityController<Activity> first = StartTest.launch();
        // The EULA dialog is posted, so idling shows it before the tap.
        ShadowLooper.idleMainLooper();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings().getBoolean("eula_v2", false));
        assertFalse(shownDialog().isShowing());
        assertFalse(first.get().isFinishing());
        // Destroying the first instance makes the next launch a fresh start that reads the stored
        // acceptance.
        first.pause().stop().destroy();

        StartTest.launch();
        ShadowLooper.idleMainLooper();
        // The shown-dialog count covers the whole test: only the first launch's EULA dialog is in
        // it, so the second launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void eulaDeclinedOnFirstStartClosesTheApp() throws Exception {
        Activity home = StartTest.launch().get();
        ShadowLooper.idleMainLooper();
        tap(DialogInterface.BUTTON_NEGATIVE);
        // A default of true makes this fail if the key were missing, so it proves false was
        // stored.
        assertFalse(settings().getBoolean("eula_v2", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void eulaScreenRejectExitsAndAcceptStoresIt() throws Exception {
        Activity home = JobSteps.home().get();
        EulaActivity eula = JobSteps.<EulaActivity>open(JobSteps.drawer(home, R.id.mi_eula)).get();
        assertTrue(eula.findViewById(R.id.btn_eula_reject).isShown());
        // the reject button ends the process: the test JVM refuses the exit and reports it
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch block can require exit code 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            eula.findViewById(R.id.btn_eula_reject).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without this manager even when an assertion
            // fails.
            System.setSecurityManager(null);
        }
        assertFalse(settings().getBoolean("eula_v2", true));

        EulaActivity again = JobSteps.<EulaActivity>open(JobSteps.drawer(home, R.id.mi_eula)).get();
        again.findViewById(R.id.btn_eula_accept).performClick();
        assertTrue(settings().getBoolean("eula_v2", false));
        assertTrue(again.isFinishing());
    }

    @Test
    public void todaysChartIsRedrawnOnTheMinuteTick() throws Exception {
        OptionScreen home = (OptionScreen) JobSteps.home().get();
        // Clearing both makes any change observable, and only the tick handler could have made it.
        home.julianDay = 0;
        home.imageView.setImageDrawable(null);
        JobSteps.app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        // A tolerance of 2 / 1440 days is two minutes around the current Julian day.
        assertEquals(AstroUtils.currentJulianDay(), home.julianDay, 2.0 / 1440);
        assertNotNull(home.imageView.getDrawable());
    }

    @Test
    public void toolbarIconsReadAndTheButtonUnderTheChartFoldsIt() throws Exception {
        OptionScreen home = (OptionScreen) JobSteps.home().get();
        // the drawer toggle and overflow icon (primary) read on the toolbar, the accent label on its primary button
        int bar = ((ColorDrawable) home.toolbar.getBackground()).getColor();
        // Compares the toggle's mSlider paint colour with the toolbar colour; 4.5:1 is the common
        // contrast minimum for normal text.
        assertTrue(ColorUtils.calculateContrast(home.toggle.mSlider.getPaint().getColor(), bar) >= 4.5);
        Button fold = home.findViewById(R.id.text_right);
        assertTrue(JobSteps.readOnTint(fold));
        // its arrow stays in sight and turns as the chart folds in
        View arrow = home.findViewById(R.id.image_view);
        fold.performClick();
        assertFalse(home.findViewById(R.id.hdchart).isShown());
        assertTrue(arrow.isShown());
        // 180 degrees is the arrow's turn once the chart is folded away.
        assertEquals(180f, arrow.getRotation(), 0);
    }

    @Test
    public void recentChartOpensInTheChartScreen() throws Exception {
        JobSteps.saveChart("Ada Lovelace", 1990, 5, 17, 14, 30, "Europe/Berlin");
        OptionScreen home = (OptionScreen) JobSteps.home().get();
        JobSteps.until(() -> home.listView.getCount() == 1);
        JobSteps.pick(home.listView, 0);
        Intent intent = JobSteps.next();
        assertEquals(ChartActivity.class.getName(), intent.getComponent().getClassName());
        ChartActivity chart = (ChartActivity) JobSteps.open(intent).get();
        // The saved label is split into an upper-cased first word as title and the rest as
        // subtitle.
        assertEquals("ADA", chart.getSupportActionBar().getTitle().toString());
        assertEquals("LOVELACE", chart.getSupportActionBar().getSubtitle().toString());
        // The pickers show the saved birth time: day 17, and hour 14 from 14:30.
        assertEquals(17, chart.datePicker.getDayOfMonth());
        assertEquals(14, chart.timePicker.getHour());
    }

    @Test
    public void marqueeComesFromTheServerAndTheCurrentVersionAsksNothing() throws Exception {
        // A relative path, resolved against the working directory of the test run.
        server = serve(new File("stubs/server/files"));
        OptionScreen home = (OptionScreen) JobSteps.home().get();
        String expected = "Charts, transits and the knowledge base work offline.   ·   This line comes from the stand-in server in stubs/server.";
        // Waits for the marquee text and the version check's log line together, since the
        // assertions below need both.
        JobSteps.until(() -> home.marqueeView.getText().toString().equals(expected)
                && !ShadowLog.getLogsForTag("AppBlocker").isEmpty());
        assertEquals(expected, home.marqueeView.getText().toString());
        assertTrue(settings().getString("marqueeText", "").startsWith("Charts, transits"));
        assertEquals("Versionsprüfung abgeschlossen.", ShadowLog.getLogsForTag("AppBlocker").get(0).msg);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** A server folder whose version file announces versionCode 2 with the given minimum. */
    private File versionFile(int minVersionCode) throws Exception {
        File files = folder.newFolder("files");
        new File(files, "downloads").mkdir();
        // versionCode 2 is always announced; versionFile(1) yields the optional update and
        // versionFile(2) the forced one.
        Files.writeString(new File(files, "downloads/offline-app.json").toPath(),
                "{\"versionCode\":2,\"minVersionCode\":" + minVersionCode + ",\"versionName\":\"2.0\"}");
        return files;
    }

    @Test
    public void optionalUpdateCanBePutOffForThatVersion() throws Exception {
        server = serve(versionFile(1));
        ActivityController<Activity> c = JobSteps.home();
        // The dialog appears only after the background version fetch, so the test polls for it.
        JobSteps.until(() -> shownDialog() != null);
        TextView message = shownDialog().findViewById(android.R.id.message);
        assertEquals(JobSteps.app().getString(R.string.update_available_message, "2.0"), message.getText().toString());
        assertTrue(shadowOf(shownDialog()).isCancelable());
        tap(DialogInterface.BUTTON_NEGATIVE);
        // Putting the update off stores the announced versionCode, 2, as dismissed_version in the
        // "offline_update" preferences.
        assertEquals(2, JobSteps.app().getSharedPreferences("offline_update", 0).getLong("dismissed_version", 0));
        c.pause().stop().destroy();

        JobSteps.home();
        // The second start's check writes the second AppBlocker log line, and the dialog count
        // stays at 1, so that version is not offered again.
        JobSteps.until(() -> ShadowLog.getLogsForTag("AppBlocker").size() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void forcedUpdateOnlyLeadsToTheDownloadAndCloses() throws Exception {
        server = serve(versionFile(2));
        Activity home = JobSteps.home().get();
        JobSteps.until(() -> shownDialog() != null);
        assertFalse(shadowOf(shownDialog()).isCancelable());
        // With the cancel button gone and the dialog not cancelable, the download is the only way
        // out.
        assertEquals(View.GONE, shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        tap(DialogInterface.BUTTON_POSITIVE);
        Intent download = JobSteps.next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download intent opens the server's downloads folder.
        assertEquals(JobSteps.app().getString(R.string.update_server_base) + "/downloads/", download.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareAppSendsTheStoreLinkAsText() throws Exception {
        Activity home = JobSteps.home().get();
        shadowOf(home).clickMenuItem(R.id.menuShare);
        // The shared text is inside the chooser's wrapped intent.
        Intent send = JobSteps.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=de.TELVORIO.HumanDesignOffline"));
    }
}
