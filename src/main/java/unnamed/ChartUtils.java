/*
 * Fills activity views by resource name, looking each name up at run time, so one set of helpers
 * serves every layout. Charts hold the design side in row 0 and personality in row 1;
 * buildPositionPairs creates that shape and the populate methods read it. buildEphemerisList times
 * a body's return to a natal position through findLongitude, which steps forward and then bisects
 * using offset. The remaining members are small view, drawable and range helpers.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.IntList;
import androidx.collection.IntListKt;

import de.TELVORIO.HumanDesignOffline.PlanetsActivity;
import de.TELVORIO.HumanDesignOffline.PurchasesActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Chart statics of the screens. Activations are shown in text views found by name: "design_N"
 * and "personality_N" for body N (1 to 14) of a chart, "design2_N" and "personality2_N" for a
 * second chart, "transit_N" for transits, "p_N" for a body's icon, and "type", "authority" and
 * "profile" for the chart's groups. A screen without such a view skips it.
 */
public abstract class ChartUtils {

    /**
     * getIdentifier gives 0 for a name the app lacks, and a view of another type is also treated
     * as absent, so callers only need a null check.
     */
    private static TextView text(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }

    /** "gate.line", with colour, tone and base when detailed, and ℞ for a retrograde body. */
    private static String code(Planet planet, boolean detailed) {
        String code = planet.sign.index + "." + planet.signStart;
        if (detailed) {
            code += "." + planet.signEnd + "." + planet.level + "." + planet.houseEnd;
        }
        return planet.retrograde ? code + " \u211E" : code;
    }

    private static void fill(Activity activity, String prefix, Planet[] planets, boolean detailed, boolean animate) {
        // A null array runs no iterations, and a null body leaves its view untouched. Views are
        // numbered from 1, so planets[0] goes to design_1.
        for (int i = 0; planets != null && i < planets.length; i++) {
            TextView view = text(activity, prefix + (i + 1));
            if (view != null && planets[i] != null) {
                view.setText(code(planets[i], detailed));
                // Each view fades in over 300 ms, starting from transparent.
                if (animate) {
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(300);
                }
            }
        }
    }

    /** Design (row 0) and personality (row 1) activations; detailed adds colour, tone and base. */
    public static void populateEphemerisViews(Activity activity, Planet[][] chart, boolean detailed, boolean animate) {
        fill(activity, "design_", chart[0], detailed, animate);
        fill(activity, "personality_", chart[1], detailed, animate);
    }

    /** The transit bodies (row 1 of wheels, row 0 where row 1 is empty). */
    public static void populateTransitViews(Activity activity, Planet[][] wheels, boolean detailed, Gate[] gates) {
        // Row 1 is used only when its first body exists; otherwise row 0 is shown.
        fill(activity, "transit_", wheels[1] != null && wheels[1][0] != null ? wheels[1] : wheels[0], detailed, false);
    }

    /** Two charts side by side: the one at firstJd and the one at secondJd. */
    public static void populateTwoChartViews(Activity activity, double firstJd, double secondJd, SynchronizedFormat ephemeris, Gate[] gates) {
        // The first chart reuses the design_ and personality_ views, and only the second needs the
        // views with a 2. Both are shown without detail or fade.
        populateEphemerisViews(activity, Planet.computeSpanned(firstJd, ephemeris, gates), false, false);
        Planet[][] second = Planet.computeSpanned(secondJd, ephemeris, gates);
        fill(activity, "design2_", second[0], false, false);
        fill(activity, "personality2_", second[1], false, false);
    }

    /** Type, authority and profile of a chart. */
    public static void populateChartGroups(Activity activity, Planet[][] chart) {
        GatePair pair = GatePair.fromChannels(Channel.findChannelsForSides(chart[0], chart[1], true));
        String[] values = {pair.first, pair.second, chart[1][0].signStart + "/" + chart[0][0].signStart};
        String[] names = {"type", "authority", "profile"};
        for (int i = 0; i < 3; i++) {
            TextView view = text(activity, names[i]);
            if (view != null) {
                view.setText(values[i]);
            }
        }
    }

    /** The chart's channels, one per line, in the view "channels". */
    public static void showPlanetDetails(Activity activity, Channel[] channels, Planet[][] chart, double jd) {
        TextView view = text(activity, "channels");
        if (view != null) {
            StringBuilder list = new StringBuilder();
            // Each channel name is looked up through AppUtils. trim drops the last newline, and an
            // empty array leaves the view blank.
            for (Channel channel : channels) {
                list.append(AppUtils.channelName(activity, channel.name)).append('\n');
            }
            view.setText(list.toString().trim());
        }
    }

    /** Sun and Moon of both sides in the focus views of the large chart. */
    public static void showChartDetails(Activity activity, Planet[][] chart) {
        String[] names = {"focusDesignGate", "focusDesignMoon", "focusPersonalityGate", "focusPersonalityMoon"};
        Planet[] planets = {chart[0][0], chart[0][2], chart[1][0], chart[1][2]};
        for (int i = 0; i < 4; i++) {
            TextView view = text(activity, names[i]);
            if (view != null) {
                view.setText(planets[i].name + " " + code(planets[i], false));
            }
        }
    }

    /** A tap on a body's icon opens its description. */
    public static void bindPlanetClicks(Activity activity, Planet[][] chart, boolean design, boolean enabled) {
        Planet[] planets = chart[design ? 0 : 1];
        for (int i = 0; i < planets.length; i++) {
            // The icons are looked up as p1, p2 and so on, one per body. With enabled false the
            // listener is removed, so earlier taps stop working.
            int id = activity.getResources().getIdentifier("p" + (i + 1), "id", activity.getPackageName());
            View icon = id == 0 ? null : activity.findViewById(id);
            if (icon != null) {
                // The name is copied into a local, so the lambda holds the value rather than the
                // array.
                String name = planets[i].name;
                icon.setOnClickListener(enabled ? v -> activity.startActivity(
                        new Intent(activity, PlanetsActivity.class).putExtra("planetName", name)) : null);
            }
        }
    }

    /** Personality and design bodies of a chart: design at designJd (row 0), birth at jd (row 1). */
    public static Planet[][] buildPositionPairs(double jd, double designJd, SynchronizedFormat ephemeris, Gate[] gates) {
        // Row 0 is computed at designJd with the design flag set and row 1 at jd, the layout the
        // populate methods read.
        return new Planet[][]{Planet.computeBodies(ephemeris, designJd, true, gates), Planet.computeBodies(ephemeris, jd, false, gates)};
    }

    /**
     * For each body of the grid's design (or personality) row, the next (or, with previous, the
     * last) moment after (before) now at which it stands where it stood in the chart, or opposite
     * that; with first the search starts at birth instead of now. Each moment goes into jds (by
     * body) and, as local date and time of the chart's zone, into the returned list, which holds
     * only the bodies the Returns screen offers (not Earth, the nodes or Pluto), in its order.
     */
    public static ArrayList buildEphemerisList(Planet[][] grid, double now, ChartData chart, boolean opposite, boolean design,
                                               boolean previous, SynchronizedFormat ephemeris, Gate[] gates, boolean first, double[] jds) {
        Planet[] natal = grid[design ? 0 : 1];
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        // TimeZone.getTimeZone falls back to GMT for an id it does not know, so an unknown zone
        // name shifts the times instead of failing.
        format.setTimeZone(TimeZone.getTimeZone(chart.name));
        ArrayList<String> dates = new ArrayList<>();
        // One ephemeris body id for each position of the natal row; offset maps the negative ids.
        int[] bodies = {0, -1, 1, 11, -2, 2, 3, 4, 5, 6, 7, 8, 9, 15};
        // jds keeps the body's index, while dates holds only the kept bodies, so index i of the
        // two differs once a body has been skipped.
        for (int i = 0; i < natal.length && i < jds.length; i++) {
            if (natal[i].name.equals("Earth") || natal[i].name.equals("North Node") || natal[i].name.equals("South Node") || natal[i].name.equals("Pluto")) {
                continue;
            }
            // Example: a natal longitude of 350 with opposite gives 530 % 360 = 170.
            double target = (natal[i].longitude + (opposite ? 180.0 : 0.0)) % 360.0;
            // Starting one day past or before birth keeps the search from stopping at the natal
            // moment, where a non-opposite target has a difference of zero.
            double start = first ? chart.longitude + (previous ? -1.0 : 1.0) : now;
            jds[i] = findLongitude(ephemeris, bodies[i], target, start, previous ? -1.0 : 1.0);
            // Subtracting the Julian day of the Unix epoch and multiplying by the milliseconds in
            // a day gives the value java.util.Date takes. A Julian day of 2440588.0 becomes
            // 43200000, half a day after the epoch.
            dates.add(format.format(new java.util.Date(Math.round((jds[i] - 2440587.5) * 86400000.0))));
        }
        return dates;
    }

    /** Difference from target to the body at jd, and its daily motion; -1 is Earth, -2 the South Node. */
    private static double[] offset(SynchronizedFormat ephemeris, int body, double target, double jd) {
        double[] xx = new double[6];
        // Both negative ids query body 0 or 11 and add 180 degrees to the longitude read from
        // xx[0]; the flag and buffer are passed to calcUt unchanged.
        ephemeris.calcUt(jd, body < 0 ? (body == -1 ? 0 : 11) : body, 258, xx, new StringBuffer());
        return new double[]{AstroUtils.normalizeAngle(target - (body < 0 ? xx[0] + 180.0 : xx[0]) % 360.0), xx[3]};
    }

    /**
     * The first moment from start in direction (1 forward, -1 back) at which the body passes
     * target: steps of at most half the time the body needs at its current motion (and at most
     * 30 days) until the difference changes sign, then halving between the two moments.
     */
    private static double findLongitude(SynchronizedFormat ephemeris, int body, double target, double start, double direction) {
        double jd = start;
        double[] here = offset(ephemeris, body, target, jd);
        for (int i = 0; i < 100000; i++) {
            // A body 20 degrees away moving 1 degree a day gives 20 / 1.01 / 2, about 9.9 days; at
            // 13 degrees a day the step is about 0.77 days. Adding 0.01 to the motion avoids
            // dividing by zero for a stationary body. The motion is taken as absolute, so only
            // direction sets the sign of the step.
            double step = direction * Math.max(0.01, Math.min(30.0, Math.abs(here[0]) / (Math.abs(here[1]) + 0.01) / 2.0));
            double[] there = offset(ephemeris, body, target, jd + step);
            // A sign change with a small jump is a pass; a jump of about 360 is the wrap-around.
            if (Math.signum(there[0]) != Math.signum(here[0]) && Math.abs(there[0] - here[0]) < 180.0) {
                double low = jd, high = jd + step, lowDiff = here[0];
                // Sixty halvings shrink the bracket far below what a double can resolve on a
                // Julian day. low always keeps the sign the difference had before the pass.
                for (int k = 0; k < 60; k++) {
                    double mid = (low + high) / 2.0, midDiff = offset(ephemeris, body, target, mid)[0];
                    if (Math.signum(midDiff) == Math.signum(lowDiff)) {
                        low = mid;
                        lowDiff = midDiff;
                    } else {
                        high = mid;
                    }
                }
                return (low + high) / 2.0;
            }
            jd += step;
            here = there;
        }
        // If no pass is found within 100000 steps, the last moment reached is returned instead.
        return jd;
    }

    /** Personality Sun / Earth | design Sun / Earth gates, the gates of the incarnation cross. */
    public static String getChartLabel(Planet[][] chart) {
        // Example: personality Sun 1 and Earth 2 with design Sun 7 and Earth 13 give 1/2 | 7/13.
        return chart[1][0].sign.index + "/" + chart[1][1].sign.index + " | " + chart[0][0].sign.index + "/" + chart[0][1].sign.index;
    }

    /**
     * Linear scan; an empty array gives false.
     */
    public static boolean containsValue(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /** The screen's background as a top-to-bottom gradient. */
    public static void applyGradientBackgrounds(Activity activity, int top, int bottom) {
        // The gradient goes on the content root, so it shows behind any view that has no
        // background of its own.
        activity.findViewById(android.R.id.content).setBackground(
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, bottom}));
    }

    /** A panel background rounded at its left or right corner of its top or bottom edge. */
    public static Drawable createCornerDrawable(int color, boolean left, boolean top) {
        float r = 24f;
        float[] radii = new float[8];
        // Corner order: top-left, top-right, bottom-right, bottom-left, an x and a y radius each.
        int corner = top ? (left ? 0 : 1) : (left ? 3 : 2);
        // Example: right and top give corner 1, so radii[2] and radii[3] become 24 pixels and the
        // other three corners stay square.
        radii[2 * corner] = radii[2 * corner + 1] = r;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /** Shows text in four lines at most; a tap shows it whole. */
    public static void setTruncatedText(Activity activity, TextView view, CharSequence text) {
        view.setText(text);
        view.setMaxLines(4);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // A tap only expands the text; it returns to four lines only when setTruncatedText is
        // called again.
        view.setOnClickListener(v -> view.setMaxLines(Integer.MAX_VALUE));
    }

    /** Tells that feature is part of a paid plan and offers the purchase screen. */
    public static void showPaywallDialog(Activity activity, CharSequence feature) {
        // Only OK opens PurchasesActivity, asking it to focus on premium; cancel just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(feature)
                .setMessage(activity.getString(de.TELVORIO.HumanDesignOffline.R.string.txt_confirm_get))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(activity, PurchasesActivity.class).putExtra("focus", "premium")))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static Object getNonEmptyOrDefault(IntList list) {
        // An empty input is replaced by the library's shared empty IntList; a non-empty one is
        // returned as it is.
        return list.isEmpty() ? IntListKt.emptyIntList() : list;
    }

    /** Checks a sub-range [from, to) of a list of the given size. */
    public static void checkRange(int from, int to, int size) {
        // Bounds are checked before order. From 5, to 3, size 4 passes this test and throws
        // IllegalArgumentException, while from 2, to 5, size 4 throws IndexOutOfBoundsException.
        // An empty range with from equal to to passes both checks.
        if (from < 0 || to > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + from + ", toIndex: " + to + ", size: " + size);
        }
        if (from > to) {
            throw new IllegalArgumentException("fromIndex: " + from + " > toIndex: " + to);
        }
    }
}
