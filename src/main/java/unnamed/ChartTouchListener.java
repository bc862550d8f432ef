/*
 * Touch listener whose behavior depends on kind: kind 0 resets findKind on a CompareCharts, and
 * any other kind treats each finger lift on a SettingsHolder as a tap. It returns false, so the
 * event is never consumed.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import de.TELVORIO.HumanDesignOffline.CompareCharts;

public final class ChartTouchListener implements View.OnTouchListener {
	public final Object target;
	public final byte kind;

	public ChartTouchListener(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (kind) {
			case 0:
				CompareCharts charts = (CompareCharts) target;
				charts.findKind = 0;
				break;

			default:
				SettingsHolder holder = (SettingsHolder) target;

				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					final long elapsedTime = SystemClock.uptimeMillis() - holder.lastTapTime;

					// A gap over 300 ms, or a negative one, clears tapped first, so handleClick
					// sees tapped true only on a second tap within 300 ms.
					if (elapsedTime < 0 || elapsedTime > 300) holder.tapped = false;

					holder.handleClick();

					holder.tapped = true;
					holder.lastTapTime = SystemClock.uptimeMillis();
				}
		}

		return false;
	}
}
