package de.TELVORIO.HumanDesignOffline;

import java.util.concurrent.Executors;

import unnamed.we0;

/**
 * Abstract. CustomInfoDatabase_Impl supplies the open helper and the remaining overrides.
 */
public abstract class CustomInfoDatabase extends we0 {
    // Creates a background thread pool when the class is loaded.
    static {
        Executors.newFixedThreadPool(4);
    }
}
