/*
 * Builds the comparison of two planet lists. combine concatenates them, runs Channel.findChannels
 * on each side and on the union, sorts the union's channels by which sides complete them, and
 * derives shared gates, centres, definition, type and cross from the union. compare and
 * rankMatches apply combine to one chart against many, activationMatrix and countShared count the
 * overlap gate by gate, and describe fills the two ChartMoment labels from the view model.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import de.TELVORIO.HumanDesignOffline.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Two sets of activations seen together (two charts, a chart and its transits, or design and
 * personality of one chart): the channels each side completes, the channels they share or only
 * complete together, the gates both activate, and type, cross and definition of the whole.
 */
public final class ChartData2 {
    public Planet[] bodies;
    public Planet[] extraBodies;
    /** Channels both sides complete on their own. */
    public Channel[] channels;
    /** Channels that neither side completes alone but both together do. */
    public Channel[] designChannels;
    /** Channels one side completes while the other has exactly one of its gates. */
    public Channel[] otherChannels;
    public Channel[] firstChannels;
    public Channel[] secondChannels;
    /** Gates both sides activate, with the line of the first side. */
    public Gate[] sharedGates;
    /** Centres defined when both sides are seen together. */
    public ChakraCenter[] centers;
    public DefinitionSet details;
    /** Type (first) and authority (second) of both sides together. */
    public GatePair energy;
    /** Incarnation cross of the first side, as a string resource name. */
    public String cross;

    /** The natal side (date and place) and the transit side (calculation) the transit list shows. */
    public ChartMoment primary;
    public ChartMoment secondary;

    /** Names the two sides: the natal moment and the chart's place, and the calculation in use. */
    public final void describe(Context context, double birthJd, ChartViewModel model) {
        ChartData chart = model.selectedChart.getValue();
        // The natal moment on the clock of the chart's own zone (the device's zone for an unsaved
        // chart); Julian day 2440587.5 is 1 January 1970, 0:00 UT.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // chart.name is used as a TimeZone ID; an ID that TimeZone does not recognise yields GMT.
        format.setTimeZone(chart != null && chart.name != null ? TimeZone.getTimeZone(chart.name) : TimeZone.getDefault());
        // Days since the epoch times the milliseconds in a day, rounded: a birthJd of 2440588.0
        // gives 0.5 days, which is 43200000 ms, noon UT of the epoch day.
        String date = format.format(new java.util.Date(Math.round((birthJd - 2440587.5) * 86400000.0)));
        this.primary = new ChartMoment(date, chart != null && chart.comment != null ? chart.comment : "", null);
        // altCalcFlag wins over topoFlag; a null LiveData value counts as false because
        // Boolean.TRUE.equals is used.
        int calc = Boolean.TRUE.equals(model.altCalcFlag.getValue()) ? R.string.calc_sidereal
                : Boolean.TRUE.equals(model.topoFlag.getValue()) ? R.string.calc_topocentric : R.string.calc_standard;
        this.secondary = new ChartMoment(null, null, context.getString(calc));
    }

    public static Planet[] flatten(Planet[][] planets) {
        ArrayList<Planet> all = new ArrayList<>();
        // Null rows are skipped, but null entries inside a row are kept, which is why the
        // activates helpers check for null.
        for (Planet[] row : planets) {
            if (row != null) {
                all.addAll(Arrays.asList(row));
            }
        }
        return all.toArray(new Planet[0]);
    }

    public static ChartData2 combine(Planet[] first, Planet[] second) {
        ChartData2 data = new ChartData2();
        data.bodies = first;
        data.extraBodies = second;
        // The union in which channels that span both sides are found; first's bodies come before
        // second's.
        Planet[] both = new Planet[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        data.firstChannels = Channel.findChannels(first);
        data.secondChannels = Channel.findChannels(second);
        Channel[] together = Channel.findChannels(both);
        ArrayList<Channel> shared = new ArrayList<>(), added = new ArrayList<>(), compromise = new ArrayList<>();
        for (Channel channel : together) {
            // Membership is tested by channel name, not by reference.
            boolean inFirst = contains(data.firstChannels, channel), inSecond = contains(data.secondChannels, channel);
            if (inFirst && inSecond) {
                shared.add(channel);
            } else if (!inFirst && !inSecond) {
                added.add(channel);
            } else if (activates(inFirst ? second : first, channel.gateOne.index)
                    != activates(inFirst ? second : first, channel.gateTwo.index)) {
                compromise.add(channel);
            }
        }
        data.channels = shared.toArray(new Channel[0]);
        data.designChannels = added.toArray(new Channel[0]);
        data.otherChannels = compromise.toArray(new Channel[0]);
        ArrayList<Gate> gates = new ArrayList<>();
        for (Planet planet : first) {
            // Keeps each gate of first once, in first's order, when some body of second is in the
            // same gate.
            if (planet != null && activates(second, planet.sign.index) && !activates(gates, planet.sign.index)) {
                gates.add(planet.sign);
            }
        }
        data.sharedGates = gates.toArray(new Gate[0]);
        data.centers = ChakraCenter.collectCenters(together);
        data.details = DefinitionSet.fromGroups(together);
        data.energy = GatePair.fromChannels(together);
        // The personality Sun follows the 13 design bodies in a flattened chart.
        Planet sun = first.length > 13 ? first[13] : second[0];
        // When first has 13 or fewer bodies, the Sun is second[0]. The signStart of the Sun and of
        // the first design body picks the cross name: 4 and 1 give nameSpecial, 3 and 5 give
        // nameAscending because 3 < 5, and 5 and 3 give nameDescending.
        int personalityLine = sun.signStart, designLine = first[0].signStart;
        data.cross = personalityLine == 4 && designLine == 1 ? sun.sign.nameSpecial
                : personalityLine < designLine ? sun.sign.nameAscending : sun.sign.nameDescending;
        return data;
    }

    private static boolean contains(Channel[] channels, Channel channel) {
        for (Channel c : channels) {
            if (c.name.equals(channel.name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean activates(Planet[] planets, int gate) {
        for (Planet planet : planets) {
            if (planet != null && planet.sign.index == gate) {
                return true;
            }
        }
        return false;
    }

    private static boolean activates(List<Gate> gates, int gate) {
        for (Gate g : gates) {
            if (g.index == gate) {
                return true;
            }
        }
        return false;
    }

    /** Both sides of a chart at its birth moment, design first. */
    private static Planet[] bodiesOf(ChartData chart, SynchronizedFormat ephemeris, Gate[] gates) {
        return flatten(ChartUtils.buildPositionPairs(chart.longitude, chart.siderealTime, ephemeris, gates));
    }

    /**
     * Combines the first chart with each of the others, in their order, and shows the progress
     * in status.
     */
    public static ArrayList compare(Activity activity, ChartData chart, List others, SynchronizedFormat ephemeris, Gate[] gates, TextView status) {
        // first is computed once and reused for every comparison.
        Planet[] first = bodiesOf(chart, ephemeris, gates);
        ArrayList results = new ArrayList();
        for (int i = 0; i < others.size(); i++) {
            results.add(combine(first, bodiesOf((ChartData) others.get(i), ephemeris, gates)));
            // Built into a local on each iteration, so the posted lambda shows that iteration's
            // count, for example 3 / 10 after the third chart.
            String progress = (i + 1) + " / " + others.size();
            // The view is touched only through runOnUiThread, so compare can run on a worker
            // thread.
            activity.runOnUiThread(() -> status.setText(progress));
        }
        return results;
    }

    /**
     * Indexes of the other charts, most channels of the first chart (or, with firstSide false,
     * of the other chart) completed first; ties keep the charts' order.
     */
    public static ArrayList rankMatches(Activity activity, ChartData chart, List others, SynchronizedFormat ephemeris, boolean firstSide, Gate[] gates, TextView status) {
        ArrayList results = compare(activity, chart, others, ephemeris, gates, status);
        ArrayList<Integer> order = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            order.add(i);
        }
        // Comparing b against a sorts by count, largest first, and List.sort is stable: counts 2,
        // 5, 5 give the order 1, 2, 0.
        order.sort((a, b) -> count((ChartData2) results.get(b), firstSide) - count((ChartData2) results.get(a), firstSide));
        return order;
    }

    private static int count(ChartData2 data, boolean firstSide) {
        return (firstSide ? data.firstChannels : data.secondChannels).length;
    }

    /**
     * For each of the 64 gates (row gate - 1), whether a planet of the chart activates it, or,
     * with lines, each of its six lines.
     */
    public static boolean[][] activationMatrix(Planet[][] planets, boolean lines) {
        boolean[][] matrix = new boolean[64][lines ? 6 : 1];
        for (Planet planet : flatten(planets)) {
            matrix[planet.sign.index - 1][lines ? planet.signStart - 1 : 0] = true;
        }
        return matrix;
    }

    /** How many cells are true in both matrices. */
    public static int countShared(boolean[][] first, boolean[][] second) {
        int count = 0;
        // Walks first's shape, so second must be at least as large in every row; two matrices
        // built by activationMatrix with the same lines flag always are.
        for (int i = 0; i < first.length; i++) {
            for (int j = 0; j < first[i].length; j++) {
                if (first[i][j] && second[i][j]) {
                    count++;
                }
            }
        }
        return count;
    }
}
