/*
 * Walks a list of charts and, when recalcDates is set, recomputes each chart's Julian day from its
 * stored date and time. Charts that changed, or all of them when forceAll is set, are refilled and
 * published to the view model. One UI refresh is then posted to the screen if any chart was
 * processed.
 */
package unnamed;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public final class DateRecalcTask implements Runnable {
	public final OptionScreen screen;
	public final List items;
	public final boolean recalcDates;
	public final boolean forceAll;

	public DateRecalcTask(OptionScreen activity, List lst, boolean flag, boolean flag2) {
		this.screen = activity;
		this.items = lst;
		this.recalcDates = flag;
		this.forceAll = flag2;
	}

	@Override
	public final void run() {
		int i = OptionScreen.DEFAULT_CODE;
		Iterator iterator = this.items.iterator();
		int changedCount = 0;
		while (iterator.hasNext()) {
			boolean changed = false;
			ChartData chartData = (ChartData) iterator.next();
			if (this.recalcDates) {
				String name = chartData.name;
				if (name != null && !name.isEmpty()) {
					// The chart's name field is used as the time-zone id. Seconds are zero and
					// milliseconds are cleared (field 14 is Calendar.MILLISECOND), and the month
					// is shifted down by one because Calendar months start at 0.
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(chartData.name));
					calendar.set(chartData.year, chartData.month - 1, chartData.day, chartData.hour, chartData.minute, 0);
					calendar.set(14, 0);
					double julianDay = AstroUtils.toJulianDay(calendar);
					// longitude is compared with the new Julian day as a day count; the difference
					// times 86400 gives seconds, so 0.0001 days is 8.64 s, which is taken over.
					double absDiff = Math.abs(chartData.longitude - julianDay) * 86400.0d;
					// Only take over the recalculated value when it differs by at least half a second but less than a minute
					if (!(absDiff < 0.5d) && !(absDiff >= 60.0d)) {
						chartData.longitude = julianDay;
						changed = true;
					}
				}
			}
			if (this.forceAll || changed) {
				ChartData.fillChart(this.screen, chartData, this.screen.viewModel);
				this.screen.viewModel.setChart(chartData);
				changedCount++;
			}
		}
		// The UI task is posted once per run, not once per chart, and only if some chart was
		// refilled.
		if (changedCount > 0) {
			OptionScreen activity = this.screen;
			activity.runOnUiThread(new OptionScreenTask(activity, (byte) 0));
		}
	}
}
