/*
 * Result callback that turns each Julian day it receives into a Calendar in the fragment's
 * selected time zone. It then moves the DatePicker and TimePicker to that date and time. The kind
 * byte is only stored.
 */
package unnamed;

import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Moves the date and time pickers of the chart fragment (kind 1) to each Julian day the view
 * model hands over, read in the fragment's time zone. 0 means no day and leaves them.
 */
public final class PickerUpdater implements ResultCallback {
    public final DateTimeFragment fragment;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final byte kind;

    public PickerUpdater(DateTimeFragment fragment, DatePicker datePicker, TimePicker timePicker, byte kind) {
        this.fragment = fragment;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        Double julianDay = (Double) result;
        // A null value is treated like 0.0 and returns before either picker changes.
        if (julianDay == null || julianDay == 0.0) {
            return;
        }
        String zone = this.fragment.selectedText;
        // Null or empty zone text falls back to the device zone, and TimeZone.getTimeZone returns
        // GMT for an id it does not recognise.
        TimeZone timeZone = zone == null || zone.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(zone);
        Calendar calendar = AstroUtils.toCalendar(julianDay, timeZone);
        // Calendar.MONTH is zero-based, as updateDate expects, so January passes through as 0
        // unchanged.
        this.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY runs from 0 to 23, matching setHour; seconds and milliseconds are dropped.
        this.timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        this.timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }
}
