/*
 * Application startup. It applies the stored purchase plan and counts distinct days of use for a
 * review prompt. It then runs a startup task on the calling thread, opens the ephemeris location
 * under the files directory, and builds the gate, center and channel tables. Last, it queues one
 * task on a single-thread executor. The public fields hold these tables and services for the rest
 * of the app.
 */
package de.TELVORIO.HumanDesignOffline;

import android.app.Application;
import android.content.SharedPreferences;

import java.io.File;
import java.time.LocalDate;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Channel;
import unnamed.ChakraCenter;
import unnamed.Gate;
import unnamed.PremiumManager;
import unnamed.StartupTask;
import unnamed.SynchronizedFormat;
import unnamed.ModeRunnable;

public class HumanDesignApp extends Application {

    /**
     * A thread-safe map held for the lifetime of the application.
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    
    // Einzelner Hintergrund-Thread für Startaufgaben
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * dataSets and chartSets come from two separate createGates calls; centers and channels are
     * built from dataSets only.
     */
    public Gate[] dataSets;
    public Gate[] chartSets;
    public ChakraCenter[] resourceSets;
    public Channel[] gateStores;
    public SynchronizedFormat ephemeris;
    public boolean ready = false;

    public final PremiumManager purchaseManager = new PremiumManager();

    @Override
    public final void onCreate() 
    {
        super.onCreate();

        // Gespeicherten Kaufstatus anwenden
        SharedPreferences appPrefs = getSharedPreferences("settings", MODE_PRIVATE);
        // Falls back to "free" when no purchase has been stored.
        String cached = appPrefs.getString("purchase", "free");
        purchaseManager.applyPlan(this, cached);

        // Nutzungstage für die Bewertungsabfrage zählen (einmal pro Tag)
        SharedPreferences reviewPrompt =getApplicationContext().getSharedPreferences("review_prompt", MODE_PRIVATE);
        long today = LocalDate.now().toEpochDay();
        // The counter grows at most once per epoch day, e.g. three launches on the same day add 1
        // in total.
        if (reviewPrompt.getLong("last_use_day", -1L) != today) {
            reviewPrompt.edit()
                    .putLong("last_use_day", today)
                    .putInt("use_days", reviewPrompt.getInt("use_days", 0) + 1)
                    .apply();
        }

        // Runs synchronously on the calling thread, before the ephemeris and the tables are set
        // up.
        new StartupTask(getApplicationContext(),(byte) 0).run();

        ephemeris = SynchronizedFormat.createWithName(getFilesDir() + File.separator + "/ephe");

        this.dataSets = Gate.createGates(this);
        this.chartSets = Gate.createGates(this);
        this.resourceSets = ChakraCenter.createCenters(this, this.dataSets);
        // buildAll must run before Channel.ALL is read on the next line.
        Channel.buildAll(dataSets);
        this.gateStores = Channel.ALL;

        ModeRunnable serviceTask = new ModeRunnable(this,(byte) 9);
        // The single-thread executor runs queued tasks one at a time in submission order.
        backgroundExecutor.execute(serviceTask);

    }

}
