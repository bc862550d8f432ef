/*
 * Computes one fixed birth chart through the app's own ephemeris and gate table, both held by the
 * application object, and checks every derived layer against hand-worked values. The layers run
 * from gates and lines of both sides, through channels, centres, type and authority, to the
 * sidereal and topocentric variants. It also checks how longitudes map onto the gate wheel. setUp
 * runs before each test and stores the application and the Julian day that the tests share.
 */
package de.TELVORIO.HumanDesignOffline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AstroUtils;
import unnamed.ChakraCenter;
import unnamed.Channel;
import unnamed.ChartHelper;
import unnamed.Gate;
import unnamed.GatePair;
import unnamed.Planet;

/**
 * The chart of 15 June 1990, 12:30 in Berlin, computed through the app's own classes on Debian's
 * libswe. Expected gates and lines were worked out separately from libswe's longitudes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartModelTest {
    private HumanDesignApp app;
    private double jd;

    @Before
    public void setUp() {
        app = (HumanDesignApp) RuntimeEnvironment.getApplication();
        // 12:30 Berlin summer time is 10:30 UT, which is 22.5 hours after the previous noon, so
        // the day fraction is 22.5 / 24 = 0.9375 and the value is 2448057.9375.
        jd = AstroUtils.julianDayOf(1990, 6, 15, 12, 30, "Europe/Berlin");
    }

    private static String[] codes(Planet[] planets) {
        String[] codes = new String[planets.length];
        for (int i = 0; i < planets.length; i++) {
            // Each activation becomes "gate.line", the sign's index and then signStart, so whole
            // rows can be compared as ordered string arrays.
            codes[i] = planets[i].sign.index + "." + planets[i].signStart;
        }
        return codes;
    }

    @Test
    public void birthChartHasThe26ActivationsOfTheMomentAndTheDesign88DegreesOfSunBefore() {
        assertEquals(2448057.9375, jd, 1e-9);
        // Row 1 holds the moment's activations and row 0 the design's, as the 88-degree Sun check
        // below shows.
        Planet[][] chart = Planet.computeSpanned(jd, app.ephemeris, app.dataSets);

        // Sun, Earth, Moon, North and South Node, Mercury to Pluto
        assertArrayEquals(new String[]{"12.2", "11.2", "63.4", "19.1", "33.1", "20.6", "2.6", "21.2", "53.1",
                "61.4", "58.5", "38.5", "1.3"}, codes(chart[1]));
        assertArrayEquals(new String[]{"36.4", "6.4", "14.3", "13.3", "7.3", "36.2", "19.3", "41.3", "15.4",
                "61.3", "58.6", "38.6", "1.5"}, codes(chart[0]));
        // The South Node sits at index 4, after Sun, Earth, Moon and North Node.
        assertEquals("South Node", chart[1][4].name);
        // Adding 360 before the modulo keeps the arc positive when the personality Sun has wrapped
        // past 0 degrees and the design Sun has not.
        assertEquals(88.0, (chart[1][0].longitude - chart[0][0].longitude + 360.0) % 360.0, 1e-6);
        // The target longitude, Sun + 272, equals Sun − 88 modulo 360. The design time found is
        // about 90.50 days before jd (2448057.9375 − 2447967.436).
        assertEquals(2447967.436, AstroUtils.getDesignTime((chart[1][0].longitude + 272.0) % 360.0, jd, app.ephemeris), 1e-3);
    }

    @Test
    public void channelsCentresTypeAndAuthorityFollowFromTheGates() {
        Planet[][] chart = Planet.computeSpanned(jd, app.ephemeris, app.dataSets);
        // Design activations go first and personality second.
        Channel[] channels = Channel.findChannelsForSides(chart[0], chart[1], true);

        HashSet<String> names = new HashSet<>();
        for (Channel channel : channels) {
            names.add(channel.name);
        }
        assertEquals(new HashSet<>(Arrays.asList("Beat", "Prodigal")), names);
        HashSet<String> centres = new HashSet<>();
        for (ChakraCenter centre : ChakraCenter.collectCenters(channels)) {
            centres.add(centre.name);
        }
        assertEquals(new HashSet<>(Arrays.asList("g", "sacral", "throat")), centres);
        // The pair carries the type in first and the authority in second.
        GatePair pair = GatePair.fromChannels(channels);
        assertEquals("Manifesting Generator", pair.first);
        assertEquals("Sacral", pair.second);
    }

    @Test
    public void siderealAndTopocentricChartsUseTheirFlags() {
        // Sidereal (Fagan/Bradley) Sun, computed for the Julian day taken as ephemeris time.
        Planet[][] sidereal = ChartHelper.buildDesignChart(jd, app.ephemeris, app.dataSets);
        assertEquals(59.45872558867468, sidereal[1][0].longitude, 1e-6);
        // The 88-degree arc between the personality and design Suns also holds in the sidereal
        // chart.
        assertEquals(88.0, (sidereal[1][0].longitude - sidereal[0][0].longitude + 360.0) % 360.0, 1e-6);

        // The Moon seen from Berlin (latitude 52.52, longitude 13.405), not from the Earth's centre.
        Planet[][] topocentric = ChartHelper.buildDesignChartWithLocation(jd, 52.52, 13.405, app.ephemeris, app.dataSets);
        // Index 2 of the personality row is the Moon.
        assertEquals(343.6924659988308, topocentric[1][2].longitude, 1e-6);
    }

    @Test
    public void gatesFollowTheWheelFromTwoDegreesAquarius() {
        Gate[] gates = app.dataSets;
        double[] longitudes = {302.0, 301.9999, 358.25, 0.0, 302.0 + 5.625 - 1e-7};
        String[] expected = {"41.1.1.1.1", "60.6.6.6.5", "25.1.1.1.1", "25.2.6.2.2", "41.6.6.6.5"};
        for (int i = 0; i < longitudes.length; i++) {
            Planet planet = new Planet();
            planet.longitude = longitudes[i];
            Gate gate = Gate.findBody(planet, gates);
            assertEquals(expected[i], gate.index + "." + gate.signStart + "." + gate.signEnd + "." + gate.level + "." + gate.houseEnd);
        }
        // Opposite gates on the wheel have complementary hexagrams.
        for (Gate gate : gates) {
            for (int line = 0; line < 6; line++) {
                // The sum is 1 on each of the six lines only when a gate and its opposite hold
                // different states there.
                assertEquals(1, gate.lineStates[line] + gate.opposite.lineStates[line]);
            }
        }
    }

    @Test
    public void typeAndAuthorityWithoutSacral() {
        Gate[] gates = app.dataSets;
        // With no channels at all, the result is Reflector with Lunar authority.
        assertPair("Reflector", "Lunar", new Channel[0]);
        assertPair("Manifestor", "Ego", channel(gates, 21, 45));
        assertPair("Projector", "Self-Projected", channel(gates, 1, 8));
        assertPair("Projector", "Environmental", channel(gates, 4, 63));
    }

    /**
     * The gate table is indexed by gate number minus one. The two planets carry only a sign, which
     * is enough to find a channel between the two gates on a single side.
     */
    private static Channel[] channel(Gate[] gates, int one, int two) {
        Planet first = new Planet(), second = new Planet();
        first.sign = gates[one - 1];
        second.sign = gates[two - 1];
        return Channel.findChannels(new Planet[]{first, second});
    }

    private static void assertPair(String type, String authority, Channel[] channels) {
        GatePair pair = GatePair.fromChannels(channels);
        assertEquals(type, pair.first);
        assertEquals(authority, pair.second);
    }
}
