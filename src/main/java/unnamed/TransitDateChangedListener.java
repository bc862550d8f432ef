/*
 * When the date picker changes, rebuilds the shared calendar from the new date and the time
 * picker's hour and minute in the activity's time zone. It then stores the resulting Julian day on
 * the activity and asks the activity to refresh.
 */
package unnamed;

import android.widget.DatePicker;

import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.util.Calendar;

public final class TransitDateChangedListener implements DatePicker.OnDateChangedListener {
    public final Calendar calendar;
    public final TransitActivity activity;

    public TransitDateChangedListener(final TransitActivity activity, final Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    public final void onDateChanged(final DatePicker datePicker, final int n, final int n2, final int n3) {
        ++this.activity.pendingIndex;
        // clear drops every old field first, so no value from an earlier pick carries over.
        this.calendar.clear();
        // With no activity time zone set, the calendar keeps whatever zone it already had.
        if (this.activity.timeZone != null) {
            this.calendar.setTimeZone(this.activity.timeZone);
        }
        // The month comes 0-based from DatePicker, as Calendar expects. Hour and minute come from
        // the time picker.
        this.calendar.set(n, n2, n3, this.activity.timePicker.getHour(), this.activity.timePicker.getMinute(), 0);
        // 14 is Calendar.MILLISECOND, so the time is exact to the minute with zero seconds and
        // milliseconds.
        this.calendar.set(14, 0);
        this.activity.nowJulDay = AstroUtils.toJulianDay(this.calendar);
        this.activity.postRefresh();
    }
}
