/*
 * Walks the home drawer's secondary screens the way a user would. The booking form turns a chosen
 * chart and a picked date and time into a mail intent. The licence list opens each text. The
 * privacy, help and deep-linked screens show their content, and the tutorial pages through its
 * fragment. setUp starts a session and keeps the home activity, which the screen helper uses to
 * open drawer items, and tearDown closes every screen JobSteps opened. The tutorial helpers look
 * up the fragment in fragment_container anew on every call, because each tap changes the page.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.app;
import static de.TELVORIO.HumanDesignOffline.JobSteps.drawer;
import static de.TELVORIO.HumanDesignOffline.JobSteps.open;
import static de.TELVORIO.HumanDesignOffline.JobSteps.pick;
import static de.TELVORIO.HumanDesignOffline.JobSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;


import androidx.core.graphics.ColorUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Booking, licences, privacy, help and tutorial from the home screen's drawer, and the hidden deep link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PagesJobsTest {
    /**
     * The home screen that every drawer item is opened from.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        JobSteps.session();
        home = JobSteps.home().get();
    }

    @After
    public void tearDown() {
        JobSteps.closeAll();
    }

    /** Taps the drawer item on the home screen and opens the screen it starts. */
    private <T> T screen(Class<T> cls, int item) throws Exception {
        // cast throws if the drawer started another screen, so it works as an assertion on the
        // target too.
        return cls.cast(open(drawer(home, item)).get());
    }

    @Test
    public void bookingFormSendsTheBookingByMail() throws Exception {
        // Saves a chart for the booking form to offer.
        JobSteps.saveChart("Anna", 1985, 6, 15, 12, 0, "Europe/Berlin");
        BookingActivity booking = screen(BookingActivity.class, R.id.mi_booking);
        assertTrue(booking.nameField.isShown());
        assertTrue(JobSteps.readOnPage(booking.englishRadio, booking.germanRadio));
        // the spinner offers the saved charts: picking one fills name, date and time
        until(() -> booking.durationSpinner.getCount() == 2);
        pick(booking.durationSpinner, 1);
        assertEquals("Anna", booking.nameField.getText().toString());
        // Dates show as day.month.year with zero padding.
        assertEquals("15.06.1985", booking.dateField.getText().toString());
        assertEquals("12:00", booking.timeField.getText().toString());
        // date and time from their pickers
        booking.dateField.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in DatePickerDialog are zero-based, so 0 is January and the field reads
        // "09.01.2030".
        date.updateDate(2030, 0, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        booking.timeField.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are zero-padded: 17 and 5 read "17:05".
        time.updateTime(17, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09.01.2030", booking.dateField.getText().toString());
        assertEquals("17:05", booking.timeField.getText().toString());
        booking.emailField.setText("anna@example.org");
        booking.phoneField.setText("+49 30 1234");
        booking.noteField.setText("Full reading");

        Button send = booking.findViewById(R.id.button_send_mail);
        // The send button's text must be readable on its tint.
        assertTrue(JobSteps.readOnTint(send));
        send.performClick();
        Intent mail = JobSteps.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mailer.example", mail.getDataString());
        // The subject is "Booking" followed by the chosen name.
        assertEquals("Booking Anna", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Every field typed or picked above must appear in the body, along with the language and
        // the "free" marker.
        for (String line : new String[]{"Name: Anna", "Date: 09.01.2030", "Time: 17:05", "E-mail: anna@example.org",
                "Phone: +49 30 1234", "Note: Full reading", "English", "free"}) {
            assertTrue(line + " in " + body, body.contains(line));
        }
    }

    @Test
    public void licencesListTheLibrariesAndShowEachText() throws Exception {
        LicensesActivity licences = screen(LicensesActivity.class, R.id.mi_licenses);
        ListView list = licences.licenseList;
        assertTrue(list.isShown());
        // One library per metadata line, so the list must have as many rows as the file has lines.
        String metadata = new String(licences.readAsset("raw/third_party_license_metadata"), StandardCharsets.UTF_8);
        assertEquals(metadata.trim().split("\n").length, list.getCount());
        assertEquals("AndroidX Activity", list.getItemAtPosition(0).toString());
        int jna = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // The last match wins. If nothing matches, jna stays -1 and the pick fails.
            jna = list.getItemAtPosition(i).toString().startsWith("Java Native Access") ? i : jna;
        }
        pick(list, jna);
        // Picking a library hides the list and shows its licence text instead.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(licences.licenseText.getText().toString().contains("GNU Lesser General Public License"));
        // back returns to the list, a second back leaves the screen
        licences.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, licences.scrollView.getVisibility());
        licences.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(licences.isFinishing());
    }

    @Test
    public void staticPagesShowTheirTexts() throws Exception {
        // The privacy screen's class name is used as it stands.
        TextView privacyText = screen(privacy.class, R.id.mi_privacy).findViewById(R.id.wifi_line1);
        assertTrue(privacyText.isShown() && privacyText.getText().length() > 0);
        ArrayList<View> help = new ArrayList<>();
        screen(HelpUsActivity.class, R.id.mi_help_us).getWindow().getDecorView().findViewsWithText(help, "tell your friends", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(help.get(0).isShown());
        // the deep link resolves to the hidden screen and opens it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("humandesignoffline://hidden"));
        // Resolving against the manifest proves the link reaches HiddenActivity. The class name
        // then makes the intent explicit so open can start it.
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(HiddenActivity.class.getName(), target.activityInfo.name);
        link.setClassName(app(), target.activityInfo.name);
        assertTrue(open(link).get().findViewById(R.id.toolbar_hidden).isShown());
    }

    @Test
    public void tutorialPagesGoForwardAndBackAndCloseFinishesIt() throws Exception {
        Tutorial tutorial = screen(Tutorial.class, R.id.mi_tutorial);
        assertTrue(pageView(tutorial).isShown());
        // The first child of each page shows "page / count".
        assertEquals("1 / 5", page(tutorial));
        for (String expected : new String[]{"2 / 5", "3 / 5", "4 / 5", "5 / 5"}) {
            tap(tutorial, "Next");
            assertEquals(expected, page(tutorial));
        }
        for (String expected : new String[]{"4 / 5", "3 / 5", "2 / 5", "1 / 5"}) {
            tap(tutorial, "Back");
            assertEquals(expected, page(tutorial));
        }
        // Close finishes the tutorial from any page.
        tap(tutorial, "Close");
        assertTrue(tutorial.isFinishing());
    }

    private static ViewGroup pageView(Tutorial tutorial) {
        // The tutorial's current page is the view of the fragment in fragment_container.
        return (ViewGroup) tutorial.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static String page(Tutorial tutorial) {
        // The counter is always the page's first child.
        return ((TextView) pageView(tutorial).getChildAt(0)).getText().toString();
    }

    private static void tap(Tutorial tutorial, String button) {
        ViewGroup page = pageView(tutorial);
        // Finds the button by its exact text among the page's direct children.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof Button && ((Button) page.getChildAt(i)).getText().toString().equals(button)) {
                // its word reads on its tint
                Button shown = (Button) page.getChildAt(i);
                ColorStateList tint = shown.getBackgroundTintList();
                // The text-to-tint contrast must be at least 4.5:1. A button without a tint list
                // is not checked.
                assertTrue(button, tint == null || ColorUtils.calculateContrast(shown.getCurrentTextColor(), tint.getDefaultColor()) >= 4.5);
                shown.performClick();
                // Idling lets the fragment change the page before the caller reads it.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No button carried that text, and the page counter is named in the message.
        throw new AssertionError("no " + button + " on page " + page(tutorial));
    }
}
