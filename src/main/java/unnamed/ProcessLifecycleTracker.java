/*
 * Counts started and resumed activities for the whole process and exposes the result through a
 * LifecycleRegistry.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The app process's lifecycle, moved by the count of started and resumed activities; pause and
 * stop go out once none is resumed or started (ModeRunnable kind 15).
 */
public final class ProcessLifecycleTracker implements LifecycleOwner {
    public int startedCount;
    public int resumedCount;
    /**
     * Starts true because no activity has resumed yet, so there is no pause left to send.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;
    /**
     * Created with this as its owner, which getLifecycle hands out.
     */
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
