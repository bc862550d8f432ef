/*
 * Runs on its own thread and creates the ephe folder, with any missing parents, under the app's
 * files directory. kind is stored, but run does the same for every kind.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Start-up work; kind 0, the only kind the app starts, prepares files/ephe, the folder the
 * ephemeris searches before the system's data files (see SynchronizedFormat.createWithName).
 */
public final class StartupTask extends Thread {
    public final Context context;
    public final byte kind;

    public StartupTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new File(context.getFilesDir(), "ephe").mkdirs();
    }
}
