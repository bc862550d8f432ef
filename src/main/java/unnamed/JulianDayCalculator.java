/*
 * Reads the fields of the two pickers and hands them, with the zone, to AstroUtils.julianDayOf.
 */
package unnamed;

import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * Julian day (UT) of the date and time shown by a date and a time picker, read in a time zone.
 */
public final class JulianDayCalculator {
    public static double julianDayFrom(DatePicker datePicker, TimePicker timePicker, String timeZone) {
        // DatePicker months count from 0, so one is added: March arrives as 2 and is passed on as
        // 3.
        return AstroUtils.julianDayOf(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), timeZone);
    }
}
