/*
 * One listener serves both pickers of a screen: onDateChanged and onTimeChanged ignore their
 * arguments and call update, which reads both pickers from the target activity. kind picks the
 * cast of target, so a target of the wrong class throws ClassCastException on the first change.
 */
package unnamed;

import android.widget.DatePicker;
import android.widget.TimePicker;

import de.TELVORIO.HumanDesignOffline.ChartActivity;
import de.TELVORIO.HumanDesignOffline.MoonCycle;
import de.TELVORIO.HumanDesignOffline.SleepActivity;
import de.TELVORIO.HumanDesignOffline.Transit;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date and time picker listener of the chart screens, selected by {@code kind}: 0 ChartActivity,
 * 1 MoonCycle, 2 SleepActivity, 3 Transit. Either picker changing redraws the screen's chart for
 * the moment both pickers now show.
 */
public final class DateChangedListener implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    public final Object target;
    public final byte kind;

    public DateChangedListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        update();
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        update();
    }

    /**
     * Reading the pickers instead of the callback arguments keeps date and time consistent,
     * whichever picker fired.
     */
    public final void update() {
        switch (kind) {
            case 0 -> {
                ChartActivity a = (ChartActivity) target;
                // The pickers are wall time in the chart's zone, as in applyCity; loadChart rebuilds
                // currentChart, the chart Save hands on, for this moment and draws it.
                ChartActivity.julDay = JulianDayCalculator.julianDayFrom(a.datePicker, a.timePicker, a.timeZone);
                a.loadChart();
            }
            case 1 -> {
                MoonCycle a = (MoonCycle) target;
                // The calendar is built in the screen's own zone, so the picker values are read as
                // wall time there rather than in the device zone.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(a.timeZoneId));
                // DatePicker months are zero-based like Calendar's, so getMonth passes straight
                // through; seconds are set to zero.
                calendar.set(a.datePicker.getYear(), a.datePicker.getMonth(), a.datePicker.getDayOfMonth(),
                        a.timePicker.getHour(), a.timePicker.getMinute(), 0);
                // Milliseconds left over from getInstance are cleared, so the same picker values
                // always give the same Julian day.
                calendar.set(Calendar.MILLISECOND, 0);
                // The value is kept on the activity and is also passed to the renderer below.
                a.julDay = AstroUtils.toJulianDay(calendar);
                // A chart passed in keeps its design side, as when the screen was opened.
                ChartHelper.renderChartBitmap(a, a.viewModel.option, a.chartData, a.julDay, a.chartImage,
                        a.getIntent().hasExtra("chart"));
            }
            // The other two screens redraw through their own refreshChart; kind 3, or any value
            // above it, goes to Transit.
            case 2 -> ((SleepActivity) target).refreshChart();
            default -> ((Transit) target).refreshChart();
        }
    }
}
