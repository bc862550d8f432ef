/*
 * Runs as a background WorkManager job that computes current planetary positions and notifies when
 * a planet's gate or line, or the channel list of the chosen main chart, has changed since the
 * last run. doWork reads the switches from the "settings" preferences, builds gates and channels,
 * and computes positions under the ephemeris lock. While the ephemeris is still open there, it
 * calls checkMainChart. It then compares each planet with the gate and line arrays saved last
 * time, posts changes through createChannel and showGateNotification, and saves the new arrays.
 * With night mode on between 22:00 and 07:00 it only saves.
 */
package de.TELVORIO.HumanDesignOffline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AstroUtils;
import unnamed.Channel;
import unnamed.ChartData;
import unnamed.ChartQuery;
import unnamed.ComponentHelper;
import unnamed.Gate;
import unnamed.Planet;
import unnamed.SynchronizedFormat;

/**
 * Each instance handles one run; the fields below are filled in doWork and read by checkMainChart
 * during that run.
 */
public class TransitWorker extends Worker {

    /**
     * Application context from the constructor, used for preferences, string resources, the
     * database and the notification service.
     */
    public final Context context;
    /**
     * Codec used by doWork for the saved gate and line arrays; checkMainChart builds its own
     * instance.
     */
    public final ComponentHelper gson = new ComponentHelper((byte) 2);

    /**
     * Set only inside the synchronized block in doWork and reset to null before that block is
     * left, on success and on failure.
     */
    public SynchronizedFormat ephemeris;
    /**
     * Gate table built at the start of each run and passed to both the position computation and
     * the channel selection.
     */
    public Gate[] definitions;
    /**
     * Snapshot of Channel.ALL taken after Channel.buildAll has filled it from the gates.
     */
    public Channel[] channels;

    public TransitWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
    }

    /**
     * Returns success when nothing is switched on, when night mode suppresses notices, or after a
     * full check; the explicit failure returns are for a missing ephemeris folder and for a throw
     * during the transit computation.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        Log.d("TransitWorker", "Hintergrund-Check gestartet...");

        Context context = this.context;
        // Written on every run before the switches are read, so even runs that stop early leave a
        // timestamp.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putLong("last_worker_run_debug", System.currentTimeMillis())
                .apply();

        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        boolean enabled = prefs.getBoolean("notificationGate", false); // Gate-Wechsel
        boolean isLineg = prefs.getBoolean("notificationLine", false); // Linien-Wechsel
        boolean isActiv = prefs.getBoolean("chartNotifications", false); // Activations

        // Wenn gar keine Benachrichtigung gewünscht ist: Gar nicht erst anfangen!
        if (!enabled && !isLineg && !isActiv) {
            Log.d("TransitWorker", "Keine Benachrichtigungen aktiviert. Beende.");
            return ListenableWorker.Result.success();
        }

        // 1. EPHE-Pfad finden
        File ephemerisDir = new File(context.getFilesDir(), "ephe");
        // Only existence is checked; a missing folder ends the run as failure without touching the
        // saved gate and line state.
        if (!ephemerisDir.exists()) {
            Log.e("TransitWorker", "EPHE-Ordner nicht gefunden unter: " + ephemerisDir.getAbsolutePath());
            return ListenableWorker.Result.failure();
        }

        // 2. Base-Calculations
        double julianDay = AstroUtils.currentJulianDay();

        // Gates und Channels müssen gebaut werden, sonst ist das Array leer!
        this.definitions = Gate.createGates(this.context);
        // Order matters: Channel.ALL is read on the next line only after buildAll has filled it
        // from these gates.
        Channel.buildAll(this.definitions);
        this.channels = Channel.ALL;

        String path = ephemerisDir.getAbsolutePath();

        // Assigned inside the try; the catch returns, so the variable is always set when used
        // after the block.
        Planet[][] planetStates;

        // Serializes ephemeris creation, the transit computation and the chart check with any
        // other code that locks on SynchronizedFormat.LOCK.
        synchronized (SynchronizedFormat.LOCK) {
            try {
                Log.d("TransitWorker", "Versuche SwissEph zu initialisieren mit Pfad: " + path);

                // Opened from the ephe folder path for this run only.
                this.ephemeris = SynchronizedFormat.createWithName(path);
                // 3. Berechnung der aktuellen Transite
                Log.d("TransitWorker", "Berechne Planeten-Transite...");

                // Returns two rows of planets; row 1 is the one used by the chart check and by
                // every gate and line check below.
                planetStates = Planet.computeSpanned(julianDay, ephemeris, definitions);
                // The chart check has to run here, before ephemeris is cleared, because
                // checkMainChart hands this.ephemeris to Channel.selectChannels.
                if (isActiv) {
                    // Nur die aktuellen Positionen gehen in den Chart-Check
                    checkMainChart(planetStates[1]);
                }
                // Cleared so the ephemeris object is not kept beyond the locked section.
                this.ephemeris = null;
            } catch (Throwable e) {
                // Throwable, not only Exception, is caught, so errors raised in setup or
                // computation also end in a logged failure result rather than escaping the worker.
                Log.e("TransitWorker", "KRITISCHER FEHLER in SwissEph: " + e.getMessage());
                e.printStackTrace();
                this.ephemeris = null;
                return ListenableWorker.Result.failure();
            }
        }

        // From here on only the row with the current positions is used.
        Planet[] planets = planetStates[1];

        // 4. NACHT-MODUS CHECK
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean isNightOn = prefs.getBoolean("nightMode", false);

        if (isNightOn) {
            // Nacht ist von 22:00 Uhr abends bis 07:00 Uhr morgens.
            if (currentHour >= 22 || currentHour < 7) {
                // The hour comes from Calendar in the device's default time zone; example: at 6
                // the run stops here, at 7 it goes on to notify.
                Log.d("TransitWorker", "Es ist Nacht. Keine Benachrichtigung gesendet.");

                // Die gespeicherten Stände trotzdem aktualisieren, damit morgens nicht alle
                // verpassten Wechsel auf einmal gemeldet werden.
                int[] currentGates = new int[planets.length];
                int[] currentLines = new int[planets.length];

                // Gate comes from sign.index and line from signStart, the same fields the change
                // checks compare.
                for (int i = 0; i < planets.length; i++) {
                    currentGates[i] = planets[i].sign.index;
                    currentLines[i] = planets[i].signStart;
                }

                // Writes the same two keys as the normal save at the end, so the next daytime run
                // compares against the last night state.
                prefs.edit()
                        .putString("last_known_gates", gson.toJson(currentGates))
                        .putString("last_known_lines", gson.toJson(currentLines))
                        .apply();

                Log.d("TransitWorker", "Nacht-Modus: Stände ohne Notification aktualisiert.");
                // Night runs end as success, since nothing went wrong.
                return ListenableWorker.Result.success();
            }
        }

        // 5. Alte Gates und Linien laden
        ComponentHelper gson = this.gson;
        // The "[]" default decodes to an empty array on the first run, which is handled below.
        String savedGatesJson = prefs.getString("last_known_gates", "[]");
        // Decoded with an explicit int[] type token so the result can be cast to int[].
        int[] savedGates = (int[]) gson.fromJson(savedGatesJson, TypeToken.get(int[].class));

        String savedLinesJson = prefs.getString("last_known_lines", "[]");
        int[] savedLines = (int[]) gson.fromJson(savedLinesJson, TypeToken.get(int[].class));

        // Beim ersten Lauf gibt es noch keine gespeicherten Stände
        if (savedGates.length == 0) {
            // Thirteen zero slots match the id split at 13 used below; zero means no saved value,
            // so the first run stores values without notifying.
            savedGates = new int[13];
        }
        if (savedLines.length == 0) {
            savedLines = new int[13];
        }

        // 6. Planeten durchgehen und Änderungen checken
        for (int i = 0; i < planets.length; i++) {
            Planet planet = planets[i];

            Log.d("TransitWorker", "Planet: " + planet.name +
                    " | Ist-Gate: " + planet.sign.index + " | Alt-Gate: " + savedGates[i] +
                    " | Ist-Line: " + planet.signStart + " | Alt-Line: " + savedLines[i]);

            // Liste mit nur diesem einen Planeten für die Detailseite
            ArrayList<Planet> singlePlanetList = new ArrayList<>();
            // Wrapped in a list because showGateNotification puts a list of planets into the
            // intent.
            singlePlanetList.add(planet);

            // --- Gate-Änderung ---
            if (enabled) {
                // 0 bedeutet: noch kein gespeicherter Stand
                if (savedGates[i] != 0 && savedGates[i] != planet.sign.index) {
                    // Example: saved gate 12 and current gate 33 raise a notice; a saved 0 raises
                    // none and only the new value is stored.
                    Log.d("TransitWorker", "Gate Wechsel erkannt für: " + planet.name);
                    String gateAlert = planet.name;
                    // IDs ab 13: Gate-Wechsel
                    int transitChannelId = i + 13;
                    // The channel is created before notifying because on Android 8 and later a
                    // notification posted to a channel id that does not exist is not shown.
                    createChannel(transitChannelId, gateAlert);
                    showGateNotification(transitChannelId, planet, singlePlanetList);
                }
            }
            // Updated whether or not gate notices are on, so switching them on later does not
            // report old changes.
            savedGates[i] = planet.sign.index;

            // --- Line-Änderung ---
            if (isLineg) {
                // Same zero rule as for gates; gate and line are checked separately, so one planet
                // can raise both notices in one run under different ids.
                if (savedLines[i] != 0 && savedLines[i] != planet.signStart) {
                    Log.d("TransitWorker", "Linien Wechsel erkannt für: " + planet.name);

                    // IDs unter 13: Linien-Wechsel
                    int planetChannelId = i;
                    createChannel(planetChannelId, planet.name);
                    // An id below 13 makes showGateNotification append the line to the text.
                    showGateNotification(planetChannelId, planet, singlePlanetList);
                }
            }
            // Kept current the same way as the gates, independent of the line switch.
            savedLines[i] = planet.signStart;
        }

        // 7. Den neuen Status speichern
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit()
                .putString("last_known_gates", gson.toJson(savedGates))
                .putString("last_known_lines", gson.toJson(savedLines))
                .apply();

        // The apply above writes in the background; the worker returns without waiting for the
        // write to finish.
        Log.d("TransitWorker", "Hintergrund-Check erfolgreich abgeschlossen.");

        return ListenableWorker.Result.success();
    }

    /**
     * Compares the sorted channel names of the main chart with the list saved for that chart and
     * notifies on any difference; the first check for a chart only stores the list. It needs
     * this.ephemeris, definitions and channels to be set, so it must run inside doWork's locked
     * section. Any Exception is logged and swallowed, so doWork carries on.
     */
    public final void checkMainChart(Planet[] currentTransits) {
        Context context = this.context;
        // Mode 0 is Context.MODE_PRIVATE, the same preferences file doWork uses.
        SharedPreferences prefs = context.getSharedPreferences("settings", 0);
        // An empty value means no main chart is chosen, and the method then does nothing.
        String mainChart = prefs.getString("mainChart", "");

        try {
            if (!mainChart.isEmpty()) {
                // Den Haupt-Chart aus der Datenbank laden
                ChartData currentBirthChart = (ChartData) androidx.room.util.DBUtil.performBlocking(
                        (ChartRoomDatabase_Impl) ChartRoomDatabase.getDatabase(context).chartDao().database,
                        true, false, new ChartQuery(mainChart, (byte) 9));

                // performBlocking above runs the Room query on this worker's background thread; a
                // null result ends the check without saving anything.
                if (currentBirthChart == null)
                    return;

                // Kanäle aus Geburt und aktuellen Transiten ermitteln
                Channel[] currentGates = Channel.selectChannels(
                        currentBirthChart,
                        this.ephemeris,
                        this.definitions,
                        this.channels,
                        currentTransits);

                // Null or empty results return before the save, so the stored list keeps its
                // previous value.
                if (currentGates == null) {
                    Log.w("TransitWorker", "⚠️ currentChannels ist null");
                    return;
                }

                if (currentGates.length == 0) {
                    Log.w("TransitWorker", "⚠️ currentChannels ist leer");
                    return;
                }

                List<String> currentChannelNames = new ArrayList<>();

                // Null entries and channels without a name are left out of the comparison.
                for (Channel c : currentGates) {
                    if (c != null && c.name != null) {
                        currentChannelNames.add(c.name);
                    }
                }

                // Sortieren, damit der Vergleich unabhängig von der Reihenfolge ist
                Collections.sort(currentChannelNames);

                ComponentHelper gson = new ComponentHelper((byte) 2);

                // Eigener Schlüssel pro Chart
                String profileLatchOrderKey = "last_channels_" + mainChart;

                // A null default tells a chart never checked apart from one saved with an empty
                // list; the key is "last_channels_" followed by the chart name.
                String savedGatesJson = prefs.getString(profileLatchOrderKey, null);
                boolean memoryLatchOrderExists = (savedGatesJson != null);

                boolean trigger = false;

                // Nur vergleichen, wenn schon ein Stand gespeichert ist
                if (memoryLatchOrderExists) {
                    // The subclass keeps List<String> at runtime, which a raw List.class token
                    // would lose.
                    Type type = new StringListTypeToken().getType();
                    TypeToken<?> listType = TypeToken.get(type);
                    List<String> savedGates = (List<String>) gson.fromJson(savedGatesJson, listType);

                    // List equals compares element by element in order, which is why both lists
                    // are sorted; example: saved [A, B] and current [B, A] sort to equal lists and
                    // raise nothing.
                    if (!currentChannelNames.equals(savedGates)) {
                        trigger = true;
                    }
                }

                if (trigger) {
                    showChartNotification(currentBirthChart);
                }

                // Saved after every completed comparison, triggered or not, so the next run
                // compares against this one.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(profileLatchOrderKey, gson.toJson(currentChannelNames));
                editor.apply();
            }
        } catch (Exception e) {
            // Only Exception is caught here; anything else reaches the Throwable catch in doWork.
            Log.e("TransitWorker", "Fehler beim Chart-Check: " + e.getMessage());
        }
    }

    // Erstellt einen Channel mit der übergebenen ID und Benennung
    public final void createChannel(int channelId, String channelName) {

        // The number doubles as the channel id string, which showGateNotification rebuilds with
        // String.valueOf; example: id 15 becomes channel "15".
        String idAsString = String.valueOf(channelId);
        // IMPORTANCE_HIGH lets these alerts make sound and show as heads-up notifications.
        NotificationChannel channel = new NotificationChannel(
                idAsString,
                channelName,
                NotificationManager.IMPORTANCE_HIGH);

        String description = "Benachrichtigungen für Transit-Änderungen von " + channelName;
        channel.setDescription(description);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            // Creating an existing channel id again keeps one channel and updates its name and
            // description.
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Benachrichtigung, wenn sich die Kanäle des Haupt-Charts geändert haben
    public final void showChartNotification(ChartData birthChart) {

        // Der feste Kanal für Chart-Änderungen
        String str = "101";
        // The value 101 serves as channel id, request code and notification id, so each new chart
        // notice replaces the previous one.
        NotificationChannel channel = new NotificationChannel(
                str,
                "Chart Activations",
                NotificationManager.IMPORTANCE_DEFAULT);

        Context context = this.context;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, TransitActivity.class);
        // The chart's longitude field goes under the JulDay key; VariablesActivity also takes this
        // field as its day value.
        intent.putExtra("JulDay", birthChart.longitude);
        intent.putExtra("Name", birthChart.label);

        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP closes
        // activities above an existing TransitActivity in the task.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        intent.addFlags(flags);

        // UPDATE_CURRENT replaces the extras of an existing pending intent with request code 101;
        // IMMUTABLE is the mutability flag newer Android versions require.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, str);
        mBuilder.setContentTitle(context.getString(R.string.transit_notification_title, birthChart.label));
        mBuilder.setContentText(context.getString(R.string.transit_notification_text));
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setShowWhen(true);

        // -1 turns on all notification defaults (sound, vibration, lights, with FLAG_SHOW_LIGHTS).
        mBuilder.setDefaults(-1);
        mBuilder.setAutoCancel(true);

        int gateIdInteger = 101;

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(gateIdInteger, mBuilder.build());
        }
    }

    // Benachrichtigung für einen Gate- oder Linien-Wechsel eines Planeten
    public final void showGateNotification(int notificationId, Planet foundPlanet, ArrayList<Planet> foundPlanets) {
        // The id is also the channel id and the request code, so each planet and change kind keeps
        // its own tap target and replaces only its own earlier notice.
        Context context = this.context;

        Intent intent = new Intent(context, InformationGate.class);
        // The gate index is sent twice, under show and under gate.
        intent.putExtra("show", foundPlanet.sign.index);
        intent.putExtra("planets", foundPlanets);
        intent.putExtra("line", foundPlanet.signStart);
        intent.putExtra("gate", foundPlanet.sign.index);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // titleRes is a string resource id, resolved to the gate's name text.
        String gateName = context.getString(foundPlanet.sign.titleRes);
        String notificationTitle = context.getString(R.string.transit_gate_label) + " " + foundPlanet.sign.index + ": " + gateName;
        String notificationContent = foundPlanet.name.toUpperCase() + " \u2192 " + foundPlanet.sign.index;
        // IDs unter 13 sind Linien-Wechsel: Linie anhängen
        if (notificationId < 13) {
            notificationContent += "." + foundPlanet.signStart;
        }

        // The channel id must match the one createChannel made from the same number.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, String.valueOf(notificationId));
        // The short planet text is the title; the longer gate text only shows in the expanded
        // big-text style.
        mBuilder.setContentTitle(notificationContent);
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationTitle));
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setShowWhen(true);

        mBuilder.setDefaults(-1);
        mBuilder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(notificationId, mBuilder.build());
        }
    }

}
