/*
 * Steps the date picker by one calendar day and leaves the time picker untouched.
 */
package unnamed;

import android.view.View;

import de.TELVORIO.HumanDesignOffline.Transit;

import java.util.Calendar;

/**
 * Transit's previous (kind 0) and next (kind 1) buttons: move the date picker one day back or
 * forward; the picker's listener then redraws the chart.
 */
public final class DayStepListener implements View.OnClickListener {
    public final Transit activity;
    public final byte kind;

    public DayStepListener(Transit activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Calendar day = Calendar.getInstance();
        // clear drops the current time of day, so only the picker's date is carried through the
        // arithmetic.
        day.clear();
        day.set(activity.datePicker.getYear(), activity.datePicker.getMonth(), activity.datePicker.getDayOfMonth());
        // Calendar.add rolls over month and year; for example, stepping forward from the last day
        // of a month lands on day 1 of the next.
        day.add(Calendar.DAY_OF_MONTH, kind == 0 ? -1 : 1);
        activity.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }
}
