/*
 * Writes the time chosen in a TimePickerDialog into BookingActivity's calendar, then calls
 * updateTime so the activity can show it.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import de.TELVORIO.HumanDesignOffline.BookingActivity;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final BookingActivity activity;

    public TimeSetListener(BookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final Calendar calendar = activity.calendar;
        // Field 11 is Calendar.HOUR_OF_DAY, so hourOfDay is taken on the 0–23 clock; seconds and
        // the date are left unchanged.
        calendar.set(11, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        this.activity.updateTime();
    }
}
