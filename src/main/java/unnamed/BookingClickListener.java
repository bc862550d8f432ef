/*
 * Handles the booking form's three buttons. Both pickers open on the values of the activity's
 * calendar and report back through their listeners. The send button builds a plain text mail body
 * from the form's current contents. When no app can handle the mail, a toast shows the support
 * address instead.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import de.TELVORIO.HumanDesignOffline.BookingActivity;

import java.util.Calendar;

/**
 * BookingActivity's buttons, selected by {@code kind}: 1 picks the date, 2 the time, 0 sends the
 * booking request as a mail with every field of the form.
 */
public final class BookingClickListener implements View.OnClickListener {
    public final BookingActivity activity;
    public final byte kind;

    public BookingClickListener(BookingActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        BookingActivity a = activity;
        // Read once per click, so both pickers open at whatever the listeners last stored.
        Calendar calendar = a.calendar;
        switch (kind) {
            // Calendar.MONTH is zero based, which is the form DatePickerDialog expects.
            case 1 -> new DatePickerDialog(a, new BookingDateListener(a), calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            // The final true asks for a 24-hour clock.
            case 2 -> new TimePickerDialog(a, new TimeSetListener(a), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), true).show();
            default -> {
                StringBuilder body = new StringBuilder();
                // Each field adds a line of the form "hint: text", so an empty field still appears
                // with its label.
                for (TextView field : new TextView[]{a.nameField, a.dateField, a.timeField, a.emailField, a.phoneField, a.noteField}) {
                    body.append(field.getHint()).append(": ").append(field.getText()).append('\n');
                }
                // With nothing selected in the spinner, no duration line is written.
                if (a.durationSpinner.getSelectedItem() != null) {
                    body.append(a.durationSpinner.getSelectedItem()).append('\n');
                }
                // Gives the German label when that button is checked and the English label
                // otherwise, even when neither button is checked.
                body.append(a.germanRadio.isChecked() ? a.germanRadio.getText() : a.englishRadio.getText()).append('\n');
                body.append(a.packageVersion);
                // ACTION_SENDTO with a mailto URI limits the choice to mail apps.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mailer.example"));
                mail.putExtra(Intent.EXTRA_SUBJECT, "Booking " + a.nameField.getText());
                mail.putExtra(Intent.EXTRA_TEXT, body.toString());
                try {
                    a.startActivity(mail);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(a, "support@mailer.example", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
