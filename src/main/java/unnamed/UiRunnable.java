package unnamed;

import androidx.core.content.res.ResourcesCompat;

import de.TELVORIO.HumanDesignOffline.TransitActivity;

/**
 * Runnable that either reports a failure code to a callback (kind 0)
 * or redraws the transit charts of a {@link TransitActivity}.
 */
public final class UiRunnable implements Runnable {

    /**
     * 0 reports to a callback. Any other value redraws a TransitActivity.
     */
    public final byte kind;
    public final Object target;
    public final int value;

    public UiRunnable(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                ResourcesCompat.FontCallback cb = (ResourcesCompat.FontCallback) ((SwipeDismissHandler) target).callback;
                // A missing callback drops the failure code.
                if (cb != null) {
                    cb.onFontRetrievalFailed(value);
                }
            }
            default -> {
                TransitActivity a = (TransitActivity) target;
                // only the most recent request is rendered
                if (value == a.pendingIndex) {
                    // One render feeds both the list and the wheels, so both always show the same
                    // data.
                    ChartData2 cd = ChartHelper.renderDualCharts(
                            a, a.julDay, a.nowJulDay,
                            a.headerIcon, a.centerIcon, a.footerIcon, false,
                            a.viewModel, true
                    );
                    a.populateList(cd);
                    a.drawWheels(cd);
                }
            }
        }

    }
}
