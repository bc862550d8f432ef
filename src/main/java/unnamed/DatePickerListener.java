/*
 * Republishes the Julian day to the fragment's view model each time the date picker changes.
 */
package unnamed;

public final class DatePickerListener implements android.widget.DatePicker.OnDateChangedListener {
    public final android.widget.DatePicker datePicker;
    public final DateTimeFragment fragment;
    public final android.widget.TimePicker timePicker;

    public DatePickerListener(DateTimeFragment dateTimeFragment, android.widget.DatePicker datePicker, android.widget.TimePicker timePicker) {
        this.fragment = dateTimeFragment;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }

    @Override
    public final void onDateChanged(android.widget.DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        DateTimeFragment dateTimeFragment = this.fragment;
        // Reads the stored pickers rather than the callback arguments and pairs the date with the
        // picker's current hour and minute and the fragment's selectedText. It adds 1 to the month
        // because DatePicker months start at 0, so March gives 2 and is passed as 3.
        dateTimeFragment.viewModel.julDayData.setValue(AstroUtils.julianDayOf(this.datePicker.getYear(), this.datePicker.getMonth() + 1, this.datePicker.getDayOfMonth(), this.timePicker.getHour(), this.timePicker.getMinute(), dateTimeFragment.selectedText));
    }
}
