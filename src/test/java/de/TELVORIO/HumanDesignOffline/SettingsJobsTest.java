/*
 * Checks the settings screens reached from the launcher drawer. The web app link must carry the
 * app's language, each language button must set its own locale, and colour choices must go into
 * the "settings" preferences. Colours must reach other screens and the chart wheel, text colours
 * with low contrast must prompt first, and restore must clear them. Colour rows are driven through
 * pick and okay, which tap a row, a preset swatch in its picker and the positive button, idling
 * the main looper so the choice is stored before the assertions. Every test starts from a JobSteps
 * session and the home screen.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.app;
import static de.TELVORIO.HumanDesignOffline.JobSteps.drawer;
import static de.TELVORIO.HumanDesignOffline.JobSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocaleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Language, colours and the web app link, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsJobsTest {
    private Activity home;
    private SharedPreferences settings;

    @Before
    public void setUp() throws Exception {
        // The session is set up before the home screen opens, and each test starts from that
        // screen.
        JobSteps.session();
        home = JobSteps.home().get();
        settings = app().getSharedPreferences("settings", 0);
    }

    @After
    public void tearDown() {
        JobSteps.closeAll();
    }

    @Test
    public void onlineAppOpensTheWebAppInTheAppsLanguage() throws Exception {
        Activity online = open(drawer(home, R.id.mi_online_app)).get();
        online.findViewById(R.id.button_open_online_app).performClick();
        Intent web = JobSteps.next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // With no app locale set, the link asks for English.
        assertEquals("https://webapp.example/?lang=en", web.getDataString());
    }

    @Test
    public void languageButtonSetsTheAppLocaleAndTheScreensFollow() throws Exception {
        Activity language = open(drawer(home, R.id.changelanguage)).get();
        language.findViewById(R.id.button_change_language_german).performClick();
        LocaleManager locales = app().getSystemService(LocaleManager.class);
        // Both the platform LocaleManager and AppCompatDelegate must report the new locale.
        assertEquals("de", locales.getApplicationLocales().toLanguageTags());
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // the system applies the app's locale to its screens (Robolectric only stores it): the web app follows
        RuntimeEnvironment.setQualifiers("+" + locales.getApplicationLocales().get(0).getLanguage());
        Activity online = open(drawer(language, R.id.mi_online_app)).get();
        online.findViewById(R.id.button_open_online_app).performClick();
        assertEquals("https://webapp.example/?lang=de", JobSteps.next().getDataString());
    }

    @Test
    public void eachLanguageButtonHasItsOwnLanguage() throws Exception {
        Activity language = open(drawer(home, R.id.changelanguage)).get();
        // Names and tags line up by index, and each button id is built from its name; the
        // assertion message names the button that failed.
        String[] names = {"english", "german", "portuguese", "swedish", "french", "spanish", "chinese", "dutch",
                "italian", "hungarian", "turkish", "japanese", "polish", "russian", "danish", "norwegian"};
        String[] tags = {"en", "de", "pt", "sv", "fr", "es", "zh", "nl", "it", "hu", "tr", "ja", "pl", "ru", "da", "no"};
        for (int i = 0; i < names.length; i++) {
            int id = language.getResources().getIdentifier("button_change_language_" + names[i], "id", language.getPackageName());
            language.findViewById(id).performClick();
            assertEquals(names[i], tags[i], AppCompatDelegate.getApplicationLocales().toLanguageTags());
        }
    }

    @Test
    public void chosenColourIsStoredAndAppliedAndRestoreRestoresTheTheme() throws Exception {
        ColorSettingsActivity colours = (ColorSettingsActivity) open(drawer(home, R.id.mi_colors)).get();
        assertTrue(colours.optionList.getChildAt(0).isShown());
        // The theme's colour is read before any change, so that restore can be compared with it
        // afterwards.
        int themeBackground = colours.getColorForKey("color_background");
        // Row 0 is the background, and its preset swatch 3 is 0xFFE0E0E0.
        pick(colours, 0, 3);
        okay();
        assertEquals(0xFFE0E0E0, settings.getInt("color_background", 0));
        assertEquals(0xFFE0E0E0, swatch(colours, 0));
        // the other screens take it
        Activity online = open(drawer(colours, R.id.mi_online_app)).get();
        ViewGroup content = online.findViewById(R.id.content);
        // The other screen's content root child takes the stored background colour.
        assertEquals(0xFFE0E0E0, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        colours.findViewById(R.id.colorRestoreButton).performClick();
        okay();
        // Restore removes the key rather than writing the theme's colour into it.
        assertFalse(settings.contains("color_background"));
        assertEquals(themeBackground, colours.getColorForKey("color_background"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCentreColourShowsOnTheChartWheelAfterBack() throws Exception {
        // a Manifesting Generator: the sacral (a motor centre) is defined
        JobSteps.saveChart("Berlin 1990", 1990, 6, 15, 12, 30, "Europe/Berlin");
        ActivityController<ChartActivity> chart = ChartScreensJobsTest.chartScreen(JobSteps.home(), 0);
        // The colour must be absent before the change, so the later count can only come from the
        // new setting.
        assertEquals(0, pixels(chart.get(), 0xFF00BCD4));
        // Lifecycle order of opening one screen from another: the chart pauses, the colours screen
        // opens, then the chart stops.
        chart.pause();
        ActivityController<ColorSettingsActivity> colours = open(drawer(chart.get(), R.id.mi_colors));
        chart.stop();
        // Row 6, preset swatch 17, is the colour counted on the wheel.
        pick(colours.get(), 6, 17);
        okay();
        // Back
        colours.pause();
        chart.restart().start().resume();
        colours.stop().destroy();
        ShadowLooper.idleMainLooper();
        // Over 100 exactly matching pixels means the defined centre is filled with the new colour.
        assertTrue(pixels(chart.get(), 0xFF00BCD4) > 100);
    }

    /** How many pixels of the chart screen's wheel have the colour. */
    private static int pixels(ChartActivity chart, int color) {
        // Reads the wheel's bitmap out of the image view and counts only exact ARGB matches, so
        // antialiased edge pixels are left out.
        Bitmap wheel = ((BitmapDrawable) chart.chartImage.getDrawable()).getBitmap();
        int[] all = new int[wheel.getWidth() * wheel.getHeight()];
        wheel.getPixels(all, 0, wheel.getWidth(), 0, 0, wheel.getWidth(), wheel.getHeight());
        return (int) java.util.Arrays.stream(all).filter(p -> p == color).count();
    }

    @Test
    public void textAndBackgroundBelowThreeToOneContrastAskBeforeSaving() throws Exception {
        ColorSettingsActivity colours = (ColorSettingsActivity) open(drawer(home, R.id.mi_colors)).get();
        // white text on the white background: asked, and cancel keeps the old text colour
        pick(colours, 1, 4);
        okay();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(colours.getString(R.string.color_low_contrast), shadowMessage(ask));
        // The negative button cancels, and the text colour stays unset.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(settings.contains("color_text"));
        // asked again, and "save anyway" saves it
        pick(colours, 1, 4);
        okay();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFFFFFFF, settings.getInt("color_text", 0));
        // a dark text is saved without asking; other colours are never checked
        pick(colours, 1, 0);
        okay();
        assertEquals(0xFF000000, settings.getInt("color_text", 0));
        pick(colours, 2, 4);
        okay();
        assertEquals(0xFFFFFFFF, settings.getInt("color_accent", 0));
        // Six dialogs: two pickers each followed by a prompt, then one picker for black text and
        // one for the accent, with no prompt for either.
        assertTrue(ShadowDialog.getShownDialogs().size() == 6);
    }

    /** Taps the colour row, then the preset swatch in its picker. */
    private static void pick(ColorSettingsActivity colours, int row, int swatch) {
        // The row opens its picker dialog once the main looper is idled, and only then can its
        // swatch grid be found.
        colours.optionList.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((GridLayout) picker.findViewById(R.id.color_swatch_grid)).getChildAt(swatch).performClick();
    }

    /** The positive button of the dialog on top. */
    private static void okay() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int swatch(ColorSettingsActivity colours, int row) {
        // The row's colour is shown in its start compound drawable, whose colour state gives the
        // stored value.
        GradientDrawable drawable = (GradientDrawable) ((TextView) colours.optionList.getChildAt(row)).getCompoundDrawablesRelative()[0];
        return drawable.getColor().getDefaultColor();
    }

    private static String shadowMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
