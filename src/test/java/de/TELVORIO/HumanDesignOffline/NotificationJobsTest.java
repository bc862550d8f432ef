/*
 * Drives transit notifications end to end. The settings screen's switches and interval spinner
 * schedule or cancel periodic WorkManager work and an exact alarm. The alarm receiver runs the
 * transit worker, which compares the current gates, lines and channels with the state kept in the
 * "settings" preferences and posts what changed. The tests make past state by writing those
 * preferences directly. setUp builds a WorkManager on a synchronous executor so enqueued work runs
 * inline, and the default time zone is saved and restored because the night-mode test moves it.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.app;
import static de.TELVORIO.HumanDesignOffline.JobSteps.drawer;
import static de.TELVORIO.HumanDesignOffline.JobSteps.open;
import static de.TELVORIO.HumanDesignOffline.JobSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AstroUtils;
import unnamed.Channel;
import unnamed.ChartData;
import unnamed.Planet;

/** Transit notifications: the settings screen, the alarm and the worker, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotificationJobsTest {
    /**
     * The same preferences file the screen and the worker read and write, so the tests can inspect
     * and seed switches, interval and stored state.
     */
    private SharedPreferences settings;
    /**
     * The default zone from before the test, put back in tearDown.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        JobSteps.session();
        // With a SynchronousExecutor, enqueued work runs on the thread that enqueues it, so its
        // WorkInfo is settled by the time enqueueing returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        settings = app().getSharedPreferences("settings", 0);
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        JobSteps.closeAll();
    }

    @Test
    public void switchesScheduleTransitWorkAndExactAlarmAndSwitchingOffCancelsThem() throws Exception {
        JobSteps.saveChart("Anna", 1985, 6, 15, 12, 0, "Europe/Berlin");
        NotificationActivity screen = (NotificationActivity) open(drawer(JobSteps.home().get(), R.id.mi_notifications)).get();
        // Waits until screen.pendingFlag turns true, that is, until the screen's start-up work has
        // finished and the checks below see its final state.
        until(() -> screen.pendingFlag);
        // the only saved chart becomes the main chart, whose transit channels the worker watches
        assertEquals("Anna", settings.getString("mainChart", ""));
        // the offline licence re-check (its stand-in refuses) leaves the free plan: the switches stay off
        assertFalse(screen.lineCheckBox.isEnabled());
        // Switching to the premium plan enables the boxes once the main looper has run what the
        // change posted.
        JobSteps.plan("premium_pack");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.lineCheckBox.isEnabled());
        // The four boxes' labels must be readable on the page.
        assertTrue(JobSteps.readOnPage(screen.gateCheckBox, screen.gateCheckBoxAlt, screen.lineCheckBox, screen.nightModeCheckBox));

        // tap presses the box while clicking, because the listeners ignore clicks that come
        // without a press.
        tap(screen.lineCheckBox);
        assertTrue(settings.getBoolean("notificationLine", false));
        WorkManager work = WorkManager.getInstance(app());
        // Switching on enqueues one one-off check tagged initial_transit_check, plus unique
        // periodic work that still runs every 15 minutes.
        assertEquals(1, work.getWorkInfosByTag("initial_transit_check").get().size());
        WorkInfo periodic = work.getWorkInfosForUniqueWork("transit_gate_check_work").get().get(0);
        assertFalse(periodic.getState().isFinished());
        assertEquals(TimeUnit.MINUTES.toMillis(15), periodic.getPeriodicityInfo().getRepeatIntervalMillis());
        // exact alarms are not yet allowed: no alarm, and the permissions are asked for one by one
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Without exact alarms no alarm is set, and notification permission is the first thing
        // asked. The grant is fed back as the system would deliver it.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // After the grant, a hint dialog appears. Its positive button starts the system page that
        // asks for exact alarms.
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app()).getNextStartedActivity().getAction());
        // Allowing exact alarms now lets the next scheduling set a real alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        // a day between checks: the alarm and the periodic work follow
        long before = System.currentTimeMillis();
        // Position 6 is 1440 minutes, one day, as intervalPositionsAreFifteenMinutesToOneDay pins
        // down.
        screen.intervalSpinner.setSelection(6);
        ShadowLooper.idleMainLooper();
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, set.size());
        // The alarm's PendingIntent targets TransitAlarmReceiver, and it fires about a day from
        // now, within a 5 second tolerance for the time taken.
        assertEquals(1001, shadowOf(set.get(0).operation).getRequestCode());
        assertEquals(TransitAlarmReceiver.class.getName(), shadowOf(set.get(0).operation).getSavedIntent().getComponent().getClassName());
        assertEquals(before + TimeUnit.DAYS.toMillis(1), set.get(0).triggerAtTime, 5000);
        periodic = work.getWorkInfosForUniqueWork("transit_gate_check_work").get().get(0);
        // The periodic work is re-enqueued under the same unique name with the new interval.
        assertEquals(TimeUnit.DAYS.toMillis(1), periodic.getPeriodicityInfo().getRepeatIntervalMillis());

        // both stay while any switch is on; the last switch off cancels them
        tap(screen.gateCheckBoxAlt);
        // each box is labelled for what it switches: gate changes here, new channels in the main chart above
        assertTrue(settings.getBoolean("notificationGate", false) && screen.gateCheckBoxAlt.getText().toString().contains("gate changes"));
        assertTrue(screen.gateCheckBox.getText().toString().contains("new channels"));
        tap(screen.lineCheckBox);
        // The gate box is still on, so the alarm and the periodic work stay after the line box
        // goes off.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertFalse(work.getWorkInfosForUniqueWork("transit_gate_check_work").get().get(0).getState().isFinished());
        tap(screen.gateCheckBoxAlt);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Turning off the last box cancels both: no alarm is left and the periodic work ends
        // CANCELLED.
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("transit_gate_check_work").get().get(0).getState());
    }

    @Test
    public void alarmRunsTransitWorkerThatNotifiesWhatChangedSinceTheStoredStateAndRearms() throws Exception {
        // the worker reads chart_db, which Room refuses on the main thread: it runs on a thread of its own
        WorkManagerTestInitHelper.initializeTestWorkManager(app(), new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
        // Saves a main chart that today's transits complete a channel for, so the channel
        // notification has something to report.
        String main = mainChartWithTransitChannel();
        settings.edit().putBoolean("notificationGate", true).putBoolean("notificationLine", true)
                .putBoolean("chartNotifications", true).putString("mainChart", main).putInt("notificationInterval", 60).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);

        // the first check only stores the state, and the receiver arms the next alarm
        long before = System.currentTimeMillis();
        // Sending the broadcast straight to the receiver acts as the alarm going off. The receiver
        // enqueues work tagged alarm_triggered_work.
        app().sendBroadcast(new Intent(app(), TransitAlarmReceiver.class));
        until(() -> finished("alarm_triggered_work") == 1);
        // With no stored state, the first run only records gates and lines and posts nothing.
        assertEquals(0, shadowOf(notifications).size());
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(1001, shadowOf(next.operation).getRequestCode());
        // The receiver arms the next alarm 60 minutes after now.
        assertEquals(before + TimeUnit.MINUTES.toMillis(60), next.triggerAtTime, 5000);
        String gatesNow = settings.getString("last_known_gates", null);
        String linesNow = settings.getString("last_known_lines", null);
        int[] gates = new Gson().fromJson(gatesNow, int[].class);
        int[] lines = new Gson().fromJson(linesNow, int[].class);
        // The stored gates hold one entry per body, 13 in all.
        assertEquals(13, gates.length);

        // since then the Sun (body 0) changed gate, the Earth (body 1) line, and the main chart's transit channels
        int[] oldGates = gates.clone();
        // The formula always gives a different valid gate: 64 becomes 1 and 12 becomes 13. Lines
        // wrap the same way within 1 to 6, so 6 becomes 1 and 3 becomes 4.
        oldGates[0] = gates[0] % 64 + 1;
        int[] oldLines = lines.clone();
        oldLines[1] = lines[1] % 6 + 1;
        settings.edit().putString("last_known_gates", new Gson().toJson(oldGates))
                .putString("last_known_lines", new Gson().toJson(oldLines))
                .putString("last_channels_" + main, "[]").commit();
        // Firing the armed PendingIntent repeats the alarm path with the seeded old state.
        next.operation.send();
        until(() -> finished("alarm_triggered_work") == 2);
        // Three posts: the Sun's gate change, the Earth's line change and the main chart's new
        // channels. Each is looked up by the id the worker posts it under.
        assertEquals(3, shadowOf(notifications).size());
        assertTrue(title(shadowOf(notifications).getNotification(13)).endsWith("\u2192 " + gates[0]));
        // A line change is titled with the new gate and line joined by a dot, for example "→
        // 25.3".
        assertTrue(title(shadowOf(notifications).getNotification(1)).endsWith("\u2192 " + gates[1] + "." + lines[1]));
        Notification chart = shadowOf(notifications).getNotification(101);
        Intent opens = shadowOf(chart.contentIntent).getSavedIntent();
        assertEquals(TransitActivity.class.getName(), opens.getComponent().getClassName());
        // Tapping the channel notification opens the transit screen for the main chart by name.
        assertEquals(main, opens.getStringExtra("Name"));
        // the new state is stored, and the alarm is armed again
        assertEquals(gatesNow, settings.getString("last_known_gates", null));
        assertEquals(linesNow, settings.getString("last_known_lines", null));
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void nightModeFrom22To7PostsNothingButKeepsTheState() throws Exception {
        // Only gate changes and night mode are switched on.
        settings.edit().putBoolean("notificationGate", true).putBoolean("nightMode", true).commit();
        // The first run stores the state to compare against.
        runWorker();
        String gatesNow = settings.getString("last_known_gates", null);
        int[] old = new Gson().fromJson(gatesNow, int[].class);
        // Stands for the Sun having changed gate since the stored state, using the same wrap as
        // above.
        old[0] = old[0] % 64 + 1;
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // At 21:30 and 7:30 one post appears, and at 22:30 and 6:30 none. So the quiet window
        // covers 22:00 through 6:59.
        int[] hours = {21, 22, 6, 7};
        int[] posted = {1, 0, 0, 1};
        for (int i = 0; i < hours.length; i++) {
            TimeZone.setDefault(zoneAt(hours[i]));
            // Every run overwrites the stored gates, so the old state is written back before each
            // hour is tried.
            settings.edit().putString("last_known_gates", new Gson().toJson(old)).commit();
            notifications.cancelAll();
            runWorker();
            assertEquals("at " + hours[i] + ":30", posted[i], shadowOf(notifications).size());
            // The state is stored even when night mode posts nothing.
            assertEquals(gatesNow, settings.getString("last_known_gates", null));
        }
    }

    @Test
    public void intervalPositionsAreFifteenMinutesToOneDay() throws Exception {
        NotificationActivity screen = (NotificationActivity) open(new Intent(app(), NotificationActivity.class)).get();
        int[] minutes = {15, 30, 60, 180, 360, 720, 1440};
        assertEquals(minutes.length, screen.intervalSpinner.getCount());
        // Each position stores both the minutes and the spinner index.
        for (int i = minutes.length - 1; i >= 0; i--) {
            JobSteps.pick(screen.intervalSpinner, i);
            assertEquals(minutes[i], settings.getInt("notificationInterval", -1));
            assertEquals(i, settings.getInt("intervalIndex", -1));
        }
    }

    private static void runWorker() {
        // Calls doWork directly, without WorkManager, so the run finishes before the next line.
        TestWorkerBuilder.from(app(), TransitWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
    }

    /** A time zone in which it is now hour:30. */
    private static TimeZone zoneAt(int hour) {
        // Worked example: at 14:10 UTC, utcMinute is 850. For hour 21 the offset is 1290 - 850 =
        // 440, which gives GMT+07:20 and makes it 21:30 there. For hour 6 it is 390 - 850 = -460,
        // which normalises to 980 and then, since that is at least 720, back to -460, giving
        // GMT-07:40.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = ((hour * 60 + 30 - utcMinute) % 1440 + 1440) % 1440;
        // Offsets of 720 and above are shifted down by a day, keeping them between -12:00 and
        // +11:59.
        offset = offset >= 720 ? offset - 1440 : offset;
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
    }

    /** How many works with the tag succeeded. */
    private static int finished(String tag) {
        // get() on the future throws checked exceptions, which are rethrown as AssertionError so
        // finished can be used inside until's lambda.
        try {
            int n = 0;
            for (WorkInfo info : WorkManager.getInstance(app()).getWorkInfosByTag(tag).get()) {
                n += info.getState() == WorkInfo.State.SUCCEEDED ? 1 : 0;
            }
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String title(Notification n) {
        // The title extra carries the text the assertions look at.
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Saves the chart "Main", born on the 15th of a month that today's transits complete a channel of. */
    private static String mainChartWithTransitChannel() throws Exception {
        HumanDesignApp app = (HumanDesignApp) app();
        // Transit positions for the current Julian day, against which each candidate chart is
        // tested.
        Planet[] now = Planet.computeSpanned(AstroUtils.currentJulianDay(), app.ephemeris, app.dataSets)[1];
        // Tries one birth date a month from January 1980 for ten years. Month 13, for example,
        // gives February 1981. Every try is saved under the name "Main".
        for (int month = 0; month < 120; month++) {
            ChartData chart = JobSteps.saveChart("Main", 1980 + month / 12, month % 12 + 1, 15, 12, 0, "Europe/Berlin");
            if (Channel.selectChannels(chart, app.ephemeris, app.dataSets, Channel.ALL, now).length > 0) {
                return "Main";
            }
        }
        // Fails if no chart in the ten years gets a channel from today's transits.
        throw new AssertionError("no chart with a transit channel");
    }

    private static void tap(CheckBox box) {
        // a finger keeps the box pressed while the click runs (the listeners act only on presses)
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
        // Runs what the click posted, such as scheduling, before the test looks.
        ShadowLooper.idleMainLooper();
    }
}
