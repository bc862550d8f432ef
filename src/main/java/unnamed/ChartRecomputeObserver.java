/*
 * Hands the first saved-chart list it receives to a background migration. The one-element array
 * lets the observer remove itself, and the two flags pass unchanged to DateRecalcTask, which runs
 * on a new thread.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

import java.util.List;

/**
 * Runs the one-time chart migrations of OptionScreen on the first delivered list of saved charts,
 * then stops observing (self[0] is this observer). removeSeconds re-derives each Julian day from
 * its date fields; recompute refreshes every chart.
 */
public final class ChartRecomputeObserver implements ResultCallback {
    public final OptionScreen screen;
    public final ResultCallback[] self;
    public final boolean removeSeconds;
    public final boolean recompute;

    public ChartRecomputeObserver(OptionScreen screen, ResultCallback[] self, boolean removeSeconds, boolean recompute) {
        this.screen = screen;
        this.self = self;
        this.removeSeconds = removeSeconds;
        this.recompute = recompute;
    }

    @Override
    public final void accept(Object result) {
        // A null delivery keeps the observer attached, so a later non-null list still starts the
        // migration.
        if (result == null) {
            return;
        }
        // The observer is removed before the thread starts, so a later emission cannot start the
        // work a second time.
        screen.viewModel.charts.removeObserver(self[0]);
        new Thread(new DateRecalcTask(screen, (List) result, removeSeconds, recompute)).start();
    }
}
