/*
 * Takes a computed Double and posts a chart update task to the main thread with a 200 ms delay.
 * The task carries the moon cycle, its pending index, the value, the listener and the animate
 * flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import de.TELVORIO.HumanDesignOffline.MoonCycle;

public final class MoonCycleCallback implements ResultCallback
{
    public final MoonCycle moonCycle;
    public final SynchronizedFormat listener;
    public final boolean animate;

    public MoonCycleCallback(final MoonCycle moonCycle, final SynchronizedFormat listener, final boolean animate) {
        this.moonCycle = moonCycle;
        this.listener = listener;
        this.animate = animate;
    }

    @Override
    public final void accept(final Object o) {
        // The result arrives as an Object, and anything other than a Double makes this cast throw
        // ClassCastException.
        final Double n = (Double)o;
        final int config = MoonCycle.CONFIG;
        final MoonCycle moonCycle = this.moonCycle;
        final int cycleIndex = moonCycle.pendingIndex;
        // pendingIndex is read now, not when the task runs 200 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new ChartUpdateTask(moonCycle, cycleIndex, n, this.listener, this.animate), 200L);
    }
}
