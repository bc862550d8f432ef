package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.CompareCharts;
import de.TELVORIO.HumanDesignOffline.NewChartActivity;

/**
 * Handles the save buttons of the chart form. Action 0 asks before overwriting a duplicate chart,
 * 1 saves at once, and any other value always shows the overwrite dialog. On the compare screen,
 * action 0 (a chart or list) switches between charts and lists, 1 shows the lists, 2 the charts.
 */
public final class ChartClickListener implements View.OnClickListener
{
    public final byte action;
    public final NewChartActivity activity;
    public final CompareCharts compare;
    
    public ChartClickListener(final NewChartActivity activity, final byte action) {
        this.action = action;
        this.activity = activity;
        this.compare = null;
    }

    public ChartClickListener(final CompareCharts compare, final byte action) {
        this.action = action;
        this.activity = null;
        this.compare = compare;
    }
    
    @Override
    public final void onClick(final View view) {
        final byte action = this.action;
        if (this.compare != null) {
            this.compare.showLists = action == 0 ? !this.compare.showLists : action == 1;
            this.compare.updateVisibility();
            return;
        }
        final NewChartActivity activity = this.activity;
        switch (action) {
            case 0: {
                final int result_CANCELED = NewChartActivity.RESULT_CANCELED;
                // A duplicate chart is never saved from here without the dialog.
                if (activity.hasDuplicateChart()) {
                    activity.showOverwriteDialog();
                    break;
                }
                activity.saveAndFinish();
                break;
            }
            case 1: {
                final int result_CANCELED2 = NewChartActivity.RESULT_CANCELED;
                activity.saveAndFinish();
                break;
            }
            default: {
                final int result_CANCELED3 = NewChartActivity.RESULT_CANCELED;
                activity.showOverwriteDialog();
                break;
            }
        }
    }
}
