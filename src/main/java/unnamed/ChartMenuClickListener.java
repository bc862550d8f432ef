package unnamed;

import android.content.DialogInterface;
import android.view.MenuItem;

import de.TELVORIO.HumanDesignOffline.ChartActivity;

public final class ChartMenuClickListener implements DialogInterface.OnClickListener {
	public final ChartActivity activity;
	public final MenuItem menuItem;

	public ChartMenuClickListener(ChartActivity chartActivity, MenuItem item) {
		activity = chartActivity;
		menuItem = item;
	}


	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		ChartHelper.updateChartFromDatePicker(activity, activity.currentChart, activity.chartImage, activity.appState, activity.siderealMode, activity.datePicker, activity.timePicker);
		// Later redraws (a picked city, a resume) keep the sidereal calculation.
		activity.useAltCalc = true;
		// The item toggles only after the chart is recomputed, so an exception there leaves its checked
		// state unchanged.
		menuItem.setChecked(!menuItem.isChecked());
	}
}
