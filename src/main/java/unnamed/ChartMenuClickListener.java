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
		ChartUtils.updateDate(activity, activity.chart, activity.options, activity.positions, activity.signs, activity.location, activity.date);
		// The item toggles only after updateDate returns, so an exception there leaves its checked
		// state unchanged.
		menuItem.setChecked(!menuItem.isChecked());
	}
}
