/*
 * Lets the user switch transit notifications on and off and sets up the runtime permissions they
 * need. onCreate reads the "settings" preferences into fields and widgets, then attaches observers
 * to the shared ChartViewModel. requestNotificationPermission and onRequestPermissionsResult form
 * a chain that asks, in turn, for the notification permission, exact-alarm scheduling and
 * exemption from battery optimizations. Any step that has to wait for the user returns early.
 * setTransitAlarm either pairs an exact wake-up alarm for TransitAlarmReceiver with one-time and
 * uniquely named periodic TransitWorker jobs, or cancels both. onResume and onDestroy set and
 * clear the application's ready flag.
 */
package de.TELVORIO.HumanDesignOffline;

import androidx.work.impl.model.WorkSpec;
import androidx.work.Logger;
import androidx.lifecycle.LiveData;
import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.ResultDispatcher2;
import unnamed.ChartHelper;
import unnamed.ChartHelpers;
import unnamed.ChartViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import unnamed.ViewModelProvider;
import unnamed.DialogBuilder;
import unnamed.DialogClickListener;
import unnamed.DialogItemData;
import unnamed.ExtrasKey;
import unnamed.ExtrasRunnable;
import unnamed.ItemSelectionListener;
import unnamed.JobRecord;
import unnamed.NavigationDrawerActivity;
import unnamed.OneTimeRequest;
import unnamed.PeriodicRequest;
import unnamed.ReflectionFactoryHolder;
import unnamed.ResultDispatcher;
import unnamed.ThemeUtils;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import unnamed.WorkRequestBuilder;

public class NotificationActivity extends NavigationDrawerActivity {
    public static final int DEFAULT_CODE = 0;

    // Request codes
    private static final int REQ_POST_NOTIF = 101;

    public Toolbar toolbar2;
    public CheckBox nightModeCheckBox;
    public boolean chartNotifications;
    public Spinner chartSpinner;
    public Spinner intervalSpinner;

    public CheckBox gateCheckBox, lineCheckBox, gateCheckBoxAlt;
    public List workInfoList;
    public ChartViewModel viewModel;
    public int selectedInterval = -1;
    public boolean pendingFlag = false;
    public String mainChart;
    /**
     * Set in onCreate when the stored "mainChart" value is missing or empty, since the lookup
     * defaults to "".
     */
    public boolean mainChartMissing = false;
    public boolean notificationGate;
    public boolean notificationLine;
    public short defaultInterval = 15;

    /** Id of this screen's toolbar. */
    @Override
    public final int getToolbarId() {
        // Returns the same id that onCreate uses to look up toolbar2.
        return 2131363226;
    }

    /**
     * Shows a dialog asking for exemption from battery optimizations,
     * unless the app is already exempt.
     */
    public final void requestBatteryExemption() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Shows no dialog when the power service is unavailable or the package is already ignoring
        // battery optimizations.
        if (pm != null && !pm.isIgnoringBatteryOptimizations(getPackageName())) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle(R.string.notifications);
            DialogItemData params = (DialogItemData) builder.params;
            params.message = params.context.getText(R.string.battery_optimization_hint);
            builder.setPositiveButton(R.string.ok, new DialogClickListener(this, (byte) 2));
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    /** Fragt nacheinander die Benachrichtigungs-Berechtigung, exakte Alarme und die Akku-Ausnahme an. */
    public final void requestNotificationPermission() {
        // From Android 13 the notification permission is requested at runtime. After the request
        // the method returns, and the chain resumes in onRequestPermissionsResult once the user
        // answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQ_POST_NOTIF
                );
                return;
            }
        }

        // From Android 12 exact alarms need a separate grant. If it is missing, the system
        // settings screen is opened and the method returns, so this call does not reach the
        // battery prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (am != null && !am.canScheduleExactAlarms()) {
                // A failure to open the settings screen is only logged, and the method still
                // returns without the battery step.
                try {
                    startActivity(new android.content.Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                } catch (Exception e) {
                    android.util.Log.e("NotificationActivity", "Konnte Settings nicht öffnen: " + e.getMessage());
                }
                return;
            }
        }

        // Reached when neither version-gated check applies, or when both grants are already in
        // place.
        requestBatteryExemption();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_POST_NOTIF) {
            // A grant is only logged. A denial falls through to the same exact-alarm and battery
            // steps, so those prompts follow either way.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                android.util.Log.d("NotificationActivity", "POST_NOTIFICATIONS granted");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // A missing AlarmManager is treated like a missing grant. An explanatory
                    // dialog is shown instead of the settings screen, and the method returns
                    // before the battery step.
                    if (am == null || !am.canScheduleExactAlarms()) {
                        DialogBuilder builder = new DialogBuilder(this);
                        builder.setTitle(R.string.notifications);
                        DialogItemData params = (DialogItemData) builder.params;
                        params.message = params.context.getText(R.string.exact_alarm_permission_hint);
                        builder.setPositiveButton(R.string.ok, new DialogClickListener(this, (byte) 0));
                        builder.setNegativeButton(R.string.cancel, new DialogClickListener(this, (byte) 1));
                        builder.show();
                        return;
                    }
                }
            }
            // Runs below Android 12, or when exact alarms are already allowed.
            requestBatteryExemption();
        }
    }

    /**
     * Sets up the UI from the saved settings and observes the shared view model.
     *
     * @param savedInstanceState previous instance state bundle, or {@code null}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        this.toolbar2 = (Toolbar) this.findViewById(2131363226);
        toolbar2.setTitleTextColor(ThemeUtils.textColor(this));
        this.setSupportActionBar(toolbar2);

        // The same private "settings" store that OptionScreen reads, so both screens see the same
        // values.
        SharedPreferences sharedPref = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        this.mainChart = sharedPref.getString("mainChart", "");
        if (mainChart.isEmpty()) {
            this.mainChartMissing = true;
        }
        this.chartNotifications = sharedPref.getBoolean("chartNotifications", false);
        this.notificationGate = sharedPref.getBoolean("notificationGate", false);
        this.notificationLine = sharedPref.getBoolean("notificationLine", false);

        this.chartSpinner = this.findViewById(R.id.chartSpinner);
        this.nightModeCheckBox = this.findViewById(R.id.night_mode_checkbox);
        this.nightModeCheckBox.setChecked(sharedPref.getBoolean("nightMode", false));
        this.gateCheckBox = this.findViewById(R.id.gateCheckBox);
        this.gateCheckBoxAlt = this.findViewById(R.id.gateCheckBox_alt);
        this.lineCheckBox = this.findViewById(R.id.lineCheckBox);
        // Every interactive control starts disabled. Only the restored values are applied here.
        this.chartSpinner.setEnabled(false);
        this.gateCheckBox.setEnabled(false);
        this.gateCheckBoxAlt.setEnabled(false);	//disabled
        this.lineCheckBox.setEnabled(false);	//disabled
        this.intervalSpinner = (Spinner)findViewById(R.id.interval_spinner);
        this.intervalSpinner.setEnabled(false);
        this.nightModeCheckBox.setEnabled(false);   //disabled
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.interval_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.intervalSpinner.setAdapter(adapter);
        // The "intervalIndex" default of 0 selects the first entry of interval_array when nothing
        // has been saved.
        this.intervalSpinner.setSelection(sharedPref.getInt("intervalIndex", 0));
        this.intervalSpinner.setOnItemSelectedListener(new ItemSelectionListener(this, sharedPref, (byte) 2));

        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory factory = AppUtils.getFactory(this);
        CreationExtras extras = AppUtils.getCreationExtras(this);
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = ReflectionFactoryHolder.getOrCreateKotlinClass(ChartViewModel.class);
        String modelName = modelClass.getQualifiedName();
        // Kotlin reports no qualified name for local or anonymous classes. In that case
        // throwArgument is called and setup stops before any observer is attached.
        if (modelName == null) {
            ChartHelpers.throwArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key is the default-key prefix plus the qualified class name, so every lookup from
        // this activity uses one stable key.
        this.viewModel = (ChartViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        ExtrasKey key = new ExtrasKey((byte) 1);
        (new Thread(new ExtrasRunnable(this, key, (byte) 0))).start();

        this.viewModel.purchases.planStore.observe(this, new ResultDispatcher2(this, (byte) 7));
        LiveData current = this.viewModel.charts;
        // charts may be null; its observer is attached only when it exists, while the planStore
        // observer above is always attached.
        if (current != null) {
            current.observe(this, new ResultDispatcher(this, sharedPref, (byte) 2));
        }
    }

    /**
     * Inflates the options menu.
     *
     * @param menu the options menu to inflate
     * @return true
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater mi = this.getMenuInflater();
        mi.inflate(2131689480, menu);
        ChartHelper.tintMenu(this.getApplicationContext(), menu);
        return true;
    }

    /**
     * Handles options menu item selection.
     *
     * @param item the menu item that was selected
     * @return result of the superclass handler
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The switch has only a default branch, so every item is passed to the superclass.
        switch (item.getItemId()) {
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the app as ready and starts a background task.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((HumanDesignApp) this.getApplication()).ready = true;
        ExtrasKey k = new ExtrasKey((byte) 1);
        (new Thread(new ExtrasRunnable(this, k, (byte) 1))).start();
    }

    /**
     * Clears the app's ready flag.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((HumanDesignApp) this.getApplication()).ready = false;
    }

    /**
     * Starts (enabled) or stops the exact transit alarm and the periodic transit work.
     *
     * @param minutes interval in minutes
     * @param enabled whether notifications are switched on
     */
    public final void setTransitAlarm(int minutes, boolean enabled) {

        Context context = getApplicationContext();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);

        if (enabled) {
            // Einmaligen Check sofort einreihen
            WorkRequestBuilder initialBuilder = new WorkRequestBuilder(TransitWorker.class, (byte) 0);
            // The one-time check is tagged so it can be told apart from the periodic job.
            initialBuilder.tags.add("initial_transit_check");
            workManager.enqueue((OneTimeRequest) initialBuilder.build());

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Without an AlarmManager only warnings are logged. The periodic work below is still
            // enqueued.
            if (am == null) {
                android.util.Log.e("TransitAlarmScheduler", "❌ AlarmManager nicht verfügbar!");
                android.util.Log.w("NotificationActivity", "⚠️ Alarm konnte nicht gesetzt werden - Permission fehlt eventuell");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {

                // Uses the same request code, 1001, and receiver intent as the disable branch, so
                // cancel there matches this PendingIntent. Setting an alarm again with an equal
                // PendingIntent replaces the earlier alarm instead of adding a second one.
                Intent intent = new Intent(context, TransitAlarmReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(
                        context,
                        1001,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
                // A single wake-up alarm that may fire during Doze. For example, minutes = 30
                // triggers 30 × 60 × 1000 = 1,800,000 ms after now.
                am.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + minutes * 60 * 1000L,
                        pi
                );
                android.util.Log.d("TransitAlarmScheduler", "⏰ Exakter Alarm gesetzt für " + minutes + " Minuten (mit Doze-Bypass)");
            } else {
                // Android 12 or later without the exact-alarm grant: no alarm is set and only
                // warnings are logged.
                android.util.Log.w("TransitAlarmScheduler", "⚠️ SCHEDULE_EXACT_ALARM Permission fehlt!");
                android.util.Log.w("NotificationActivity", "⚠️ Alarm konnte nicht gesetzt werden - Permission fehlt eventuell");
            }

            // Periodische Arbeit: Intervall mindestens 15 Minuten, Flex mindestens 5 Minuten
            WorkRequestBuilder builder = new WorkRequestBuilder(TransitWorker.class, (byte) 1);
            WorkSpec workSpec = builder.workSpec;
            // Converts the chosen minutes to milliseconds. For example, 60 becomes 3,600,000.
            long intervalMillis = TimeUnit.MINUTES.toMillis(minutes);
            String tag = JobRecord.TAG;
            // The starting value is 15 minutes (900,000 ms), the lower bound this method enforces.
            long interval = 900000L;
            // Raises short intervals to 15 minutes. For example, minutes = 5 gives 300,000 ms,
            // which becomes 900,000.
            if (intervalMillis < 900000L) {
                Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
                intervalMillis = 900000L;
            }
            if (intervalMillis < 900000L) {
                Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
            } else {
                interval = intervalMillis;
            }
            // After the raise above, intervalMillis is at least 900,000, so the interval stored
            // here equals it. For example, 60 minutes stores 3,600,000.
            workSpec.intervalDuration = interval;
            if (intervalMillis < 300000L) {
                Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
            }
            if (intervalMillis > workSpec.intervalDuration) {
                Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
            }
            // Clamps to the range 300,000 to intervalDuration. Because intervalMillis already
            // equals intervalDuration, the flex window ends up as the whole interval, for example
            // 3,600,000 for 60 minutes.
            workSpec.flexDuration = kotlin.ranges.RangesKt.coerceIn(intervalMillis, 300000L, workSpec.intervalDuration);
            builder.tags.add("transit_gate_check_work");
            PeriodicRequest time_request = (PeriodicRequest) builder.build();

            WorkManagerImpl periodicManager = WorkManagerImpl.getInstance(this);
            // Enqueued under the name "transit_gate_check_work", which the disable branch passes
            // to cancelUniqueWork.
            WorkerUpdater.enqueueUniquelyNamedPeriodic(periodicManager, "transit_gate_check_work", time_request);

        } else {
            // Disable path: rebuilds a PendingIntent that matches the one the enable path
            // scheduled.
            Context context2 = getApplicationContext();
            AlarmManager am = (AlarmManager) context2.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                Intent intent = new Intent(context2, TransitAlarmReceiver.class);
                PendingIntent pi = PendingIntent.getBroadcast(
                        context2,
                        1001,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                );
                // am.cancel removes the pending alarm, and pi.cancel then invalidates the
                // PendingIntent itself.
                am.cancel(pi);
                pi.cancel();
                android.util.Log.d("TransitAlarmScheduler", "🛑 Alarm abgebrochen");
            }
            // Stops the periodic work by the unique name used when it was enqueued.
            workManager.cancelUniqueWork("transit_gate_check_work");
            android.util.Log.d("NotificationActivity", "🛑 Alle Benachrichtigungen gestoppt");
        }
    }

}
