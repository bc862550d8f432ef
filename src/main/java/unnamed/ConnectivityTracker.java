/*
 * Holds the ConnectivityManager passed in, final and unchanged, for the code that follows network
 * conditions.
 */
package unnamed;

import android.net.ConnectivityManager;

/**
 * From API 28 on, the network conditions are followed through the ConnectivityManager.
 */
public final class ConnectivityTracker {
    public final ConnectivityManager connectivityManager;

    public ConnectivityTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
