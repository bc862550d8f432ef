package de.TELVORIO.HumanDesignOffline;

import java.util.concurrent.Executors;

import androidx.room.RoomDatabase;

/**
 * Abstract. CustomInfoDatabase_Impl supplies the open helper and the remaining overrides.
 */
public abstract class CustomInfoDatabase extends RoomDatabase {
    // Creates a background thread pool when the class is loaded.
    static {
        Executors.newFixedThreadPool(4);
    }
}
