/*
 * Drives the returns screen and the return search behind it, and checks every found moment against
 * the ephemeris itself rather than against stored strings. The helpers work as a chain: shownDay
 * turns the date the screen prints into a Julian day, longitude reads a body's place at that day,
 * and gap measures the signed angle to the natal place, which must be near zero. The screen test
 * goes through the free-plan redirect, a premium plan, a chart pick and a planet pick in that
 * order. The search test calls ChartUtils.buildEphemerisList directly for four flag combinations.
 */
package de.TELVORIO.HumanDesignOffline;

import static de.TELVORIO.HumanDesignOffline.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AstroUtils;
import unnamed.ChartData;
import unnamed.ChartUtils;
import unnamed.Planet;
import unnamed.SynchronizedFormat;

/** Job 17: planetary returns and the search they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReturnsJobsTest {

    @After
    public void close() {
        closeAll();
    }

    private static SynchronizedFormat ephemeris() {
        // Every helper reads through the app's single ephemeris field, so the checks use the same
        // source the screens use.
        return ((HumanDesignApp) app()).ephemeris;
    }

    /** Longitude of body at a Julian day (UT). */
    private static double longitude(int body, double jd) {
        double[] xx = new double[6];
        // calcUt fills the six-slot array and only slot 0 is read; the flag value 258 is passed as
        // it stands.
        ephemeris().calcUt(jd, body, 258, xx, new StringBuffer());
        return xx[0];
    }

    /** Angle from a to b, in (-180, 180]. */
    private static double gap(double a, double b) {
        // Folds the difference so that crossing zero counts as a small angle: from a = 10 to b =
        // 350 the raw difference is 340, which is over 180 and gives -20.
        double d = AstroUtils.normalizeAngle(b - a);
        return d > 180 ? d - 360 : d;
    }

    /** The Julian day of a date shown as "dd.MM.yyyy HH:mm" in zone. */
    private static double shownDay(String shown, String zone) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(zone));
        // Epoch milliseconds divided by a day's 86400000 ms give days since 1970-01-01 00:00 UTC,
        // and 2440587.5 is the Julian day of that instant; for example "01.01.1970 00:00" in UTC
        // gives 0 ms and so 2440587.5. The text is trimmed first because the status view may pad
        // it.
        return format.parse(shown.trim()).getTime() / 86400000.0 + 2440587.5;
    }

    @Test
    public void returnsShowsNextAndPreviousReturnOfThePickedPlanet() throws Exception {
        // Two charts are saved so that the chart list holds two items and index 1 is the second
        // one saved.
        saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        saveChart("Bob", 1975, 8, 2, 6, 15, "America/New_York");
        ActivityController<Activity> home = home();
        // the free plan is sent to the purchases screen
        Intent returns = drawer(home.get(), R.id.mi_returns);
        // On the free plan the screen finishes as soon as it opens, and the next started activity
        // is the purchases screen.
        assertTrue(open(returns).get().isFinishing());
        assertEquals(PurchasesActivity.class.getName(), next().getComponent().getClassName());

        // After the plan changes, the same intent is opened again and the screen now stays open.
        plan("premium_pack");
        Returns screen = JobSteps.<Returns>open(returns).get();
        // The chart list loads off the main thread, so the test polls until it is set.
        until(() -> screen.items != null);
        assertEquals(2, screen.items.size());
        pick(screen.planetSpinner, 1);
        assertEquals("Bob", screen.chartCalculator.label);
        // Column 2 is body 1 in the column order the search test below uses, the Moon, and row 1
        // is the row that test also takes natal longitudes from.
        double natalMoon = screen.aspectGrid[1][2].longitude;
        // the planet spinner offers the bodies without Earth, the nodes and Pluto: Moon is second
        assertEquals("Moon", screen.signSpinner.getItemAtPosition(1));
        pick(screen.signSpinner, 1);
        double now = AstroUtils.currentJulianDay();
        double next = shownDay(text(screen, R.id.statusReturnText), "America/New_York");
        // The window runs from one minute before now, because the shown time drops everything
        // below the minute, to 27.4 days ahead, just over one lunar orbit.
        assertTrue(next > now - 1.0 / 1440 && next < now + 27.4);
        // The Moon moves about half a degree an hour, so rounding to the minute leaves under 0.01
        // degrees; a tolerance of 0.02 covers that.
        assertEquals(0, gap(natalMoon, longitude(1, next)), 0.02);
        // 13 bodies fill 13 rows, which read on their colour; the 14th row shows nothing
        TextView cell = screen.findViewById(R.id.design_1);
        // 4.5 is the WCAG contrast ratio for normal text.
        assertTrue(ColorUtils.calculateContrast(cell.getCurrentTextColor(), ((ColorDrawable) cell.getBackground()).getColor()) >= 4.5);
        assertFalse(screen.findViewById(R.id.design_14).isShown());

        // aspect choice 2: the previous return
        pick(screen.oppositionSpinner, 2);
        double previous = shownDay(text(screen, R.id.statusReturnText), "America/New_York");
        // The previous return must fall within one lunar orbit before now.
        assertTrue(previous < now && previous > now - 27.4);
        assertEquals(0, gap(natalMoon, longitude(1, previous)), 0.02);
    }

    @Test
    public void returnSearchFindsTheMomentsTheBodyCrossesItsNatalPlace() throws Exception {
        ChartData chart = saveChart("Ada", 1980, 3, 14, 12, 30, "Europe/Berlin");
        // The natal grid is built the same way the screen builds it, so its row 1 gives the natal
        // longitudes the search aims for.
        Planet[][] grid = Planet.computeWithNodes(chart.longitude, ephemeris(), ((HumanDesignApp) app()).dataSets);
        double now = AstroUtils.julianDayOf(2026, 12, 15, 12, 0, "UTC");
        // Entries line up with the 14 grid columns; the negative ones, 11 and 9 are skipped below,
        // which leaves the 10 bodies the list returns.
        int[] bodies = {0, -1, 1, 11, -2, 2, 3, 4, 5, 6, 7, 8, 9, 15};
        // next, previous, next opposition, first return after birth
        boolean[][] flags = {{false, false, false}, {false, true, false}, {true, false, false}, {false, false, true}};
        for (boolean[] f : flags) {
            double[] jds = new double[14];
            // The search writes one Julian day per grid column into jds and returns the dates it
            // shows.
            ArrayList dates = ChartUtils.buildEphemerisList(grid, now, chart, f[0], false, f[1], ephemeris(),
                    ((HumanDesignApp) app()).dataSets, f[2], jds);
            // one date for each body the returns screen offers
            assertEquals(10, dates.size());
            for (int i = 0; i < 14; i++) {
                if (bodies[i] < 0 || bodies[i] == 11 || bodies[i] == 9) {
                    continue;
                }
                String what = Arrays.toString(f) + " body " + bodies[i];
                // An opposition aims at the point across the wheel: a natal longitude of 100 gives
                // a target of 280.
                double target = grid[1][i].longitude + (f[0] ? 180 : 0);
                // 1e-5 degrees demands an exact crossing rather than the minute-rounded time the
                // screen prints.
                assertEquals(what, 0, gap(target, longitude(bodies[i], jds[i])), 1e-5);
                // With the after-birth flag the search starts from chart.longitude, otherwise from
                // now, and the "previous" flag reverses which side of that start the result must
                // lie on.
                double start = f[2] ? chart.longitude : now;
                assertTrue(what, f[1] ? jds[i] < start : jds[i] > start);
            }
            // the Sun comes back once a year, the Moon once a month
            double start = f[2] ? chart.longitude : now;
            // The bounds come from the orbits: the Sun must be found within a year of the start
            // and the Moon within 27.4 days.
            assertTrue(Math.abs(jds[0] - start) < 366);
            assertTrue(Math.abs(jds[2] - start) < 27.4);
        }
    }
}
