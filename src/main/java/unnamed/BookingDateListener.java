/*
 * Copies the date chosen in a date dialog into the booking activity's shared calendar, then has
 * the activity refresh the date it shows.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import de.TELVORIO.HumanDesignOffline.BookingActivity;

import java.util.Calendar;

public final class BookingDateListener implements DatePickerDialog.OnDateSetListener
{
    public final BookingActivity activity;
    
    public BookingDateListener(final BookingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDateSet(final DatePicker datePicker, final int n, final int n2, final int n3) {
        final int default_VALUE = BookingActivity.DEFAULT_VALUE;
        final Calendar calendar = this.activity.calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and both the picker and
        // Calendar count months from 0, so no shift is needed.
        calendar.set(1, n);
        calendar.set(2, n2);
        calendar.set(5, n3);
        this.activity.updateDate();
    }
}
