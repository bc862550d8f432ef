/*
 * One listener class for two screens, chosen by kind. target and extra hold either the chart
 * fragment and its date picker or the transit activity and its calendar, and the constructor used
 * decides which pair. Any kind other than 0 takes the transit path.
 */
package unnamed;

import android.widget.DatePicker;
import android.widget.TimePicker;

import de.TELVORIO.HumanDesignOffline.TransitActivity;

import java.util.Calendar;

/**
 * A new time in a time picker. Kind 0: the chart screen's fragment publishes the Julian day of
 * both pickers in its zone. Kind 1: the transit screen redraws for the picked moment.
 */
public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final Object target;
    public final Object extra;
    public final byte kind;

    public TimeChangeListener(DateTimeFragment fragment, DatePicker datePicker, byte kind) {
        this.target = fragment;
        this.extra = datePicker;
        this.kind = kind;
    }

    public TimeChangeListener(TransitActivity activity, Calendar calendar, byte kind) {
        this.target = activity;
        this.extra = calendar;
        this.kind = kind;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        if (this.kind == 0) {
            DateTimeFragment fragment = (DateTimeFragment) this.target;
            DatePicker datePicker = (DatePicker) this.extra;
            // DatePicker months are 0-based.
            fragment.viewModel.julDayData.setValue(AstroUtils.julianDayOf(datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth(), hour, minute, fragment.selectedText));
            return;
        }
        TransitActivity activity = (TransitActivity) this.target;
        Calendar calendar = (Calendar) this.extra;
        activity.pendingIndex++;
        // clear drops every field, including old seconds, so nothing of the previous moment
        // survives; the calendar's zone stays unless replaced below.
        calendar.clear();
        if (activity.timeZone != null) {
            calendar.setTimeZone(activity.timeZone);
        }
        // Unlike the chart path, the month goes in unchanged because Calendar months are 0-based
        // too; seconds and milliseconds are zeroed so equal picks give equal Julian days.
        calendar.set(activity.datePicker.getYear(), activity.datePicker.getMonth(), activity.datePicker.getDayOfMonth(), hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        activity.nowJulDay = AstroUtils.toJulianDay(calendar);
        activity.postRefresh();
    }
}
