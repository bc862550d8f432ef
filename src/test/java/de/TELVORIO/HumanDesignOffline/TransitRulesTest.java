/*
 * Checks the transit screen's return searches and two chart helpers against longitudes recomputed
 * from the app's ephemeris. A return check sets the screen's date and time pickers, clicks a menu
 * item, reads the found moment back from the same pickers, and then scans from the start for any
 * earlier crossing. The other two tests check a sleep design chart against an 88-degree Moon
 * offset and feed two hand-built gate sets to ChartData2.combine.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TimePicker;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AstroUtils;
import unnamed.Channel;
import unnamed.ChartData;
import unnamed.ChartData2;
import unnamed.ChartHelper;
import unnamed.Planet;

/** The rules under the transit and compare screens: return searches, the sleep design moment, two charts' channels. */
@RunWith(RobolectricTestRunner.class)
public class TransitRulesTest {
    private HumanDesignApp app;

    @Before
    public void setUp() throws Exception {
        app = (HumanDesignApp) RuntimeEnvironment.getApplication();
        JobSteps.session();
    }

    @After
    public void tearDown() {
        ChartRoomDatabase.INSTANCE = null;
    }

    /** Ecliptic longitude of a Swiss Ephemeris body at a Julian day (UT). */
    private double longitude(int body, double jd) {
        double[] xx = new double[6];
        app.ephemeris.calcUt(jd, body, 258, xx, new StringBuffer());
        return xx[0];
    }

    /** How far the body still has to go, forward, to reach the target longitude. */
    private double ahead(int body, double jd, double target) {
        // Java's % keeps the dividend's sign, so the result is shifted by 360 and reduced again to
        // land in 0 to 360: target 10 with the body at 350 gives (-340 + 360) % 360 = 20 degrees
        // still to go.
        return ((target - longitude(body, jd)) % 360.0 + 360.0) % 360.0;
    }

    @Test
    public void eachReturnSearchEndsAtTheFirstMomentTheBodyStandsAtItsNatalLongitude() throws Exception {
        ChartData ben = TransitJobsTest.save(app, "Ben", 1985, 1, 3, 7, 10, "Europe/London", "Friends");
        JobSteps.plan("professional_pack");
        // as notification 101 opens it: the natal chart's Julian day and name
        TransitActivity transit = Robolectric.buildActivity(TransitActivity.class, new Intent(app, TransitActivity.class)
                .putExtra("JulDay", ben.longitude).putExtra("Name", "Ben")).setup().get();
        // items and bodies are parallel. Item i searches body i, and only index 8 (menuVenusGegen,
        // body 7) looks for the opposite longitude, matching the i == 8 flag below.
        int[] items = {R.id.sonnenAufgang, R.id.sonnenUntergang, R.id.moonAufgang, R.id.northNode, R.id.lilith,
                R.id.saturn, R.id.menumars, R.id.menuVenus, R.id.menuVenusGegen, R.id.menuDesign};
        // Swiss Ephemeris numbers of the bodies the items search: Sun, Moon, Mercury to Uranus, Chiron
        int[] bodies = {0, 1, 2, 3, 4, 5, 6, 7, 7, 15};
        for (int i = 0; i < items.length; i++) {
            assertFirstReturn(transit, ben, items[i], bodies[i], i == 8, 2026, 1, 1);
        }
        // Mercury 4.9 degrees past its natal place and retrograde: back on it three days later
        assertFirstReturn(transit, ben, R.id.moonAufgang, 2, false, 2030, 12, 15);
    }

    /** From 0:00 of the given day, the item finds the first minute the body stands at its natal (or opposite) longitude. */
    private void assertFirstReturn(TransitActivity transit, ChartData natal, int item, int body, boolean opposite, int y, int m, int d) {
        TransitJobsTest.setMoment(transit, R.id.pageTransitDatePicker, R.id.pageTransitTimePicker, y, m, d, 0, 0);
        shadowOf(transit).clickMenuItem(item);
        DatePicker date = transit.findViewById(R.id.pageTransitDatePicker);
        TimePicker time = transit.findViewById(R.id.pageTransitTimePicker);
        String zone = transit.timeZone.getID();
        double start = AstroUtils.julianDayOf(y, m, d, 0, 0, zone);
        // DatePicker months are zero-based, hence the + 1 to match the 1-to-12 month given to
        // julianDayOf for the start.
        double found = AstroUtils.julianDayOf(date.getYear(), date.getMonth() + 1, date.getDayOfMonth(), time.getHour(), time.getMinute(), zone);
        double target = (longitude(body, natal.longitude) + (opposite ? 180.0 : 0.0)) % 360.0;
        String what = "body " + body + " from " + start + " found " + found;
        // at that minute (the pickers' resolution) the body stands at the target longitude
        double left = ahead(body, found, target);
        // The distance is taken the short way round, so 359.9 counts as 0.1. The Moon moves about
        // 13 degrees a day, roughly 0.009 in the pickers' one-minute step, so it gets ten times
        // the tolerance.
        assertTrue(what + " off by " + left, Math.min(left, 360.0 - left) < (body == 1 ? 0.01 : 0.001));
        // and it has not reached it since the start, in either direction
        double step = body == 1 ? 0.1 : 1.0;
        // Steps of 0.1 day for the Moon and 1 day otherwise keep motion within a step small. The
        // loop stops one minute (1/1440 day) short of found, so the expected crossing is not
        // counted.
        for (double t = start; t + step < found - 1.0 / 1440; t += step) {
            // A crossing makes ahead jump by nearly 360 (0.5 before, 359.5 after, moving forward),
            // while plain motion changes it by far less than 180. A change of 180 or more
            // therefore means the target was reached earlier.
            assertTrue(what + " passed at " + t, Math.abs(ahead(body, t, target) - ahead(body, t + step, target)) < 180.0);
        }
    }

    @Test
    public void sleepDesignIsTheMomentTheMoonStood88DegreesBeforeItsBirthLongitude() {
        double birth = AstroUtils.julianDayOf(1990, 6, 15, 12, 30, "Europe/Berlin");
        Planet[][] sleep = ChartHelper.buildSleepDesignChart(birth, app.ephemeris, app.dataSets);
        double moon = longitude(1, birth);
        assertEquals(moon, sleep[1][2].longitude, 1e-9);
        // At about 13.2 degrees a day the Moon covers 88 degrees in roughly 6.7 days, inside the
        // window below. In mid June the Sun stands near 84 degrees, so the plain < comparison
        // meets no wrap at 360.
        assertEquals(88.0, ((moon - sleep[0][2].longitude) % 360.0 + 360.0) % 360.0, 1e-6);
        // found in the 8.5 days before birth (the Moon passes that point once in them): the sleep
        // design Sun stands between the Sun of then and the birth Sun
        assertTrue(longitude(0, birth - 8.5) < sleep[0][0].longitude && sleep[0][0].longitude < longitude(0, birth));
    }

    private Planet[] activating(int... gates) {
        Planet[] planets = new Planet[gates.length];
        for (int i = 0; i < gates.length; i++) {
            planets[i] = new Planet();
            // dataSets is zero-based, so gate n comes from index n - 1. Only sign is set on each
            // Planet.
            planets[i].sign = app.dataSets[gates[i] - 1];
        }
        return planets;
    }

    private static String gates(Channel[] channels) {
        StringBuilder sb = new StringBuilder();
        for (Channel channel : channels) {
            // Putting the smaller gate first makes the label independent of which gate is gateOne.
            // trim drops the trailing space, and an empty array gives "".
            sb.append(Math.min(channel.gateOne.index, channel.gateTwo.index)).append('-')
                    .append(Math.max(channel.gateOne.index, channel.gateTwo.index)).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void twoChartsShareCompleteTogetherOrCompromiseOnChannels() {
        // 13-33 both alone; 2-14 only together; 1-8 and 10-20 one alone, the other has one gate
        ChartData2 both = ChartData2.combine(activating(13, 33, 1, 8, 2, 10), activating(13, 33, 14, 1, 10, 20));
        assertEquals("13-33", gates(both.channels));
        assertEquals("2-14", gates(both.designChannels));
        assertEquals("1-8 10-20", gates(both.otherChannels));
        // The first chart alone (13, 33, 1, 8, 2, 10) completes 13-33 and 1-8, but not 2-14
        // without 14 nor 10-20 without 20.
        assertEquals("13-33 1-8", gates(both.firstChannels));
        // The gates present in both lists are 13, 33, 1 and 10, hence 4.
        assertEquals(4, both.sharedGates.length);
    }
}
