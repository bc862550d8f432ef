/*
 * Static helpers the job tests share, all of which drive Robolectric's main looper by idling it.
 * Every entry point that creates app state first calls session. It recognises a new test by a
 * changed application object and clears state that statics would otherwise carry across tests.
 * Controllers of opened screens are collected in OPENED so closeAll can close them in reverse
 * order. Intents that screens start are taken with next, open builds the matching activity from
 * one, and until polls for background results.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AstroUtils;
import unnamed.ChartData;
import unnamed.ChartViewModel;
import unnamed.DatabaseRunnable;
import unnamed.NavigationDrawerActivity;
import unnamed.ThemeUtils;

/** Steps the job tests share: start as a returning user, save charts, use the drawer, follow intents. */
final class JobSteps {
    /** Screens the running test opened (in the application of OWNER), closed after it. */
    static final ArrayList<ActivityController<?>> OPENED = new ArrayList<>();
    /**
     * The application OPENED belongs to; session and closeAll compare it by identity with the
     * current one.
     */
    static Application owner;

    static void track(ActivityController<?> c) {
        // session runs before the add, so a new test's first controller is not cleared right after
        // being added.
        session();
        OPENED.add(c);
    }

    /**
     * Starts the running test's session: the screens an earlier test did not close stay with its own
     * application, and the singletons that outlive a test's application (one per process on a
     * device) are forgotten.
     */
    static void session() {
        // Robolectric creates a new application for each test, so an identity change marks a new
        // test; later calls within the same test return here.
        if (owner == app()) {
            return;
        }
        // Controllers of the earlier test are dropped without being closed and stay with their own
        // application.
        OPENED.clear();
        owner = app();
        try {
            // Reflection clears the private static factory so ViewModels are built with this
            // test's application; if the field cannot be found or set, the test fails with an
            // AssertionError.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Dropping the database singletons makes the next getInstance open a database for the new
        // application.
        ChartRoomDatabase.INSTANCE = null;
        CityDatabase.INSTANCE = null;
    }

    /** Closes the screens of the running test, last opened first, so no window outlives it. */
    static void closeAll() {
        // Stops as soon as the owner is not the current application; those controllers are only
        // cleared, not closed. Reverse order closes, for example, a chart screen before the home
        // screen that opened it.
        for (int i = OPENED.size() - 1; i >= 0 && owner == app(); i--) {
            OPENED.get(i).close();
        }
        OPENED.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher's home screen for a user who accepted the EULA and saw the drawer hint. */
    static ActivityController<Activity> home() throws Exception {
        session();
        // commit writes synchronously, so the launched screen already reads both flags.
        app().getSharedPreferences("settings", 0).edit()
                .putBoolean("eula_v2", true).putBoolean("drawer_hint_shown_v2", true).commit();
        ActivityController<Activity> c = StartTest.launch();
        track(c);
        // Runs the work the launch posted, such as the first layout.
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** The test's own call that sets the plan (as a purchase would). */
    static void plan(String plan) {
        ((HumanDesignApp) app()).purchaseManager.applyPlan(app(), plan);
    }

    /**
     * Saves a chart born at the given local time and zone the way the app saves one
     * (ChartData.createChart, then ChartViewModel's DatabaseRunnable into chart_db).
     */
    static ChartData saveChart(String name, int year, int month, int day, int hour, int minute, String zone) throws Exception {
        session();
        ChartViewModel model = new ChartViewModel(app());
        // The Julian day comes from the local time in the given zone, and the model goes into the
        // chart as ChartData.createChart requires.
        ChartData chart = ChartData.createChart(app(), AstroUtils.julianDayOf(year, month, day, hour, minute, zone), model, null);
        chart.label = name;
        chart.name = zone;
        // the city of birth, named after the zone
        chart.comment = zone.substring(zone.indexOf('/') + 1);
        chart.year = year;
        chart.month = month;
        chart.day = day;
        chart.hour = hour;
        chart.minute = minute;
        // get blocks until the row is written, so the home list can find it right away.
        ChartRoomDatabase.DATABASE_EXECUTOR.submit(new DatabaseRunnable(model.repository, chart, (byte) 1)).get();
        return chart;
    }

    /** Picks a drawer item on screen and returns the intent it started. */
    static Intent drawer(Activity screen, int item) {
        NavigationView nav = ((NavigationDrawerActivity) screen).navigationView;
        // Runs the item's action as a tap would; flag 0 asks for no special handling.
        nav.getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
        return next();
    }

    static Intent next() {
        ShadowLooper.idleMainLooper();
        // Each call consumes one started intent and returns the next; the assertion fails if none
        // is left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        // The class is loaded from the intent's component, so the intent must name one explicitly.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).create();
        track(c);
        // As Android does, a screen that finishes in onCreate is neither started nor shown.
        if (!c.get().isFinishing()) {
            // Passing null to postCreate means the screen starts without saved state.
            c.start().postCreate(null).resume().visible();
        }
        ShadowLooper.idleMainLooper();
        return c;
    }

    /**
     * Idles the main looper until the condition holds (background work posts its results there),
     * for four minutes at most: the year's CSV computes 8784 charts.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 4800 rounds of 50 ms, which is 240 s; on timeout it returns quietly and leaves
        // the failure to the caller's assertions.
        for (int i = 0; i < 4800 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Picks position in a spinner or list as a tap does. */
    static void pick(AdapterView<?> view, int position) {
        // A Spinner changes its selection, while other views get an item click whose id is the
        // position.
        if (view instanceof android.widget.Spinner) {
            view.setSelection(position);
        } else {
            view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The typed text fits between the field's paddings (a label beside it must not pad it away). */
    static boolean showsText(android.widget.EditText field) {
        ShadowLooper.idleMainLooper();
        // The room for text is the width minus the total paddings, compound drawables included,
        // and it must exceed the measured width of the text.
        return field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight()
                > field.getPaint().measureText(field.getText().toString());
    }

    /** The toolbar shows the drawer button, and a tap on it starts to slide the drawer open. */
    static boolean drawerButton(Activity screen) {
        NavigationDrawerActivity drawer = (NavigationDrawerActivity) screen;
        // A null toolbar ends the loop at once, and the method returns false.
        for (int i = 0; drawer.toolbar != null && i < drawer.toolbar.getChildCount(); i++) {
            View button = drawer.toolbar.getChildAt(i);
            // The navigation button is found by comparing drawable identity with the toolbar's
            // navigation icon.
            if (button instanceof ImageButton && ((ImageButton) button).getDrawable() == drawer.toolbar.getNavigationIcon()) {
                // A one-element array lets the listener record the last state it was told about.
                int[] state = {DrawerLayout.STATE_IDLE};
                drawer.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerStateChanged(int newState) {
                        state[0] = newState;
                    }
                });
                button.performClick();
                // The looper is not idled, so STATE_SETTLING right after the click means the open
                // animation has started.
                boolean opens = button.isShown() && state[0] == DrawerLayout.STATE_SETTLING;
                // Closes the drawer without animation so it does not stay open for later steps.
                drawer.drawerLayout.closeDrawer(Gravity.START, false);
                return opens;
            }
        }
        return false;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The labels are drawn and read on the page behind them (4.5:1 at least). */
    static boolean readOnPage(TextView... labels) {
        for (TextView label : labels) {
            // The page colour is resolved from each label's own context, so each label is checked
            // against its own theme.
            int page = ThemeUtils.backgroundColor(label.getContext());
            if (!label.isShown() || ColorUtils.calculateContrast(label.getCurrentTextColor(), page) < 4.5) {
                return false;
            }
        }
        return true;
    }

    /** The button's text reads on its tint (4.5:1 at least). */
    static boolean readOnTint(TextView button) {
        // Uses the default colour of the tint list; a button without a background tint throws a
        // NullPointerException.
        return ColorUtils.calculateContrast(button.getCurrentTextColor(), button.getBackgroundTintList().getDefaultColor()) >= 4.5;
    }

    static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        // The view under the id must be a TextView; a missing id throws a NullPointerException.
        return ((TextView) view).getText().toString();
    }
}
