/*
 * Builds the nine body centers from a list of gates and links each gate to its center.
 * createCenters groups gates by the name of the center they currently point at and gives every
 * center its color from the theme settings. It then calls assignCenters, which swaps each gate's
 * center for the new object of the same name and fills in its icon and text ids. collectCenters
 * gathers the distinct centers at the ends of a set of channels. Indices 0 to 8 run root, sacral,
 * spleen, solar plexus, heart, g, throat, ajna, head in all three places and must stay aligned.
 */
package unnamed;

import android.content.Context;

import de.TELVORIO.HumanDesignOffline.R;

import java.io.Serializable;
import java.util.HashSet;

public final class ChakraCenter implements Serializable {

    /**
     * Matched by string against the nine fixed names; both switches ignore any other name.
     */
    public String name;
    /**
     * Gates grouped under this center by createCenters, in input order; the array has a fixed
     * capacity, so slots past the last gate stay null.
     */
    public Gate[] channels;
    /**
     * Every center starts undefined; nothing in this class sets it to true.
     */
    public boolean defined;
    /**
     * Holds a resolved color value from getColor or the stored setting, not an id.
     */
    public int colorRes;

    /**
     * These six ids are filled only by assignCenters, and only for centers that at least one gate
     * points at; a center without gates keeps 0 in each.
     */
    public int subtitleRes;
    public int definedTitleRes;
    public int summaryRes;
    public int titleRes;
    public int detailRes;
    public int iconRes;

    /**
     * For each gate, reads its current center name, replaces gate.center with centers[i] for the
     * matching index, then writes that center's icon and text ids. Many gates share a center, so
     * the same values are written once per gate with the same result. centers needs at least nine
     * entries, and a gate whose center or name is null throws NullPointerException in the string
     * switch. A gate with an unknown name keeps its old center.
     */
    public static void assignCenters(ChakraCenter[] centers, Gate[] sourceGates) {
        for (Gate gate : sourceGates) {
            switch (gate.center.name) {
                case "head":
                    // Reassigning first makes the following writes land on the shared new center,
                    // not on the gate's old one.
                    gate.center = centers[8];
                    gate.center.iconRes = R.drawable.ic_head;
                    gate.center.titleRes = R.string.head_center;
                    gate.center.definedTitleRes = R.string.head_information_undefined;
                    gate.center.subtitleRes = R.string.head_information_main;
                    gate.center.summaryRes = R.string.head_information_completely_undefined;
                    gate.center.detailRes = R.string.head_information_defined;
                    break;
                case "ajna":
                    gate.center = centers[7];
                    gate.center.iconRes = R.drawable.ic_mind;
                    gate.center.titleRes = R.string.ajna_center;
                    gate.center.definedTitleRes = R.string.ajna_information_undefined;
                    gate.center.subtitleRes = R.string.ajna_information_main;
                    gate.center.summaryRes = R.string.ajna_information_completely_undefined;
                    gate.center.detailRes = R.string.ajna_information_defined;
                    break;
                case "throat":
                    gate.center = centers[6];
                    gate.center.iconRes = R.drawable.ic_throat;
                    gate.center.titleRes = R.string.throat_center;
                    gate.center.definedTitleRes = R.string.throat_information_undefined;
                    gate.center.subtitleRes = R.string.throat_information_main;
                    gate.center.summaryRes = R.string.throat_information_completely_undefined;
                    gate.center.detailRes = R.string.throat_information_defined;
                    break;
                case "g":
                    gate.center = centers[5];
                    gate.center.iconRes = R.drawable.ic_gi;
                    gate.center.titleRes = R.string.gi_center;
                    gate.center.definedTitleRes = R.string.gi_information_undefined;
                    gate.center.subtitleRes = R.string.gi_information_main;
                    gate.center.summaryRes = R.string.gi_information_completely_undefined;
                    gate.center.detailRes = R.string.gi_information_defined;
                    break;
                case "heart":
                    gate.center = centers[4];
                    gate.center.iconRes = R.drawable.ic_heart;
                    gate.center.titleRes = R.string.heart_center;
                    gate.center.definedTitleRes = R.string.heart_information_undefined;
                    gate.center.subtitleRes = R.string.heart_information_main;
                    gate.center.summaryRes = R.string.heart_information_completely_undefined;
                    gate.center.detailRes = R.string.heart_information_defined;
                    break;
                case "solar plexus":
                    gate.center = centers[3];
                    gate.center.iconRes = R.drawable.ic_solar_plexus;
                    gate.center.titleRes = R.string.solar_plexus_center;
                    gate.center.definedTitleRes = R.string.solar_plexus_information_undefined;
                    gate.center.subtitleRes = R.string.solar_plexus_information_main;
                    gate.center.summaryRes = R.string.solar_plexus_information_completely_undefined;
                    gate.center.detailRes = R.string.solar_plexus_information_defined;
                    break;
                case "spleen":
                    gate.center = centers[2];
                    gate.center.iconRes = R.drawable.ic_spleen;
                    gate.center.titleRes = R.string.spleen_center;
                    gate.center.definedTitleRes = R.string.spleen_information_undefined;
                    gate.center.subtitleRes = R.string.spleen_information_main;
                    gate.center.summaryRes = R.string.spleen_information_completely_undefined;
                    gate.center.detailRes = R.string.spleen_information_defined;
                    break;
                case "sacral":
                    gate.center = centers[1];
                    gate.center.iconRes = R.drawable.ic_sacral;
                    gate.center.titleRes = R.string.sacral_center;
                    gate.center.definedTitleRes = R.string.sacral_information_undefined;
                    gate.center.subtitleRes = R.string.sacral_information_main;
                    gate.center.summaryRes = R.string.sacral_information_completely_undefined;
                    gate.center.detailRes = R.string.sacral_information_defined;
                    break;
                case "root":
                    gate.center = centers[0];
                    gate.center.iconRes = R.drawable.ic_root;
                    gate.center.titleRes = R.string.root_center;
                    gate.center.definedTitleRes = R.string.root_information_undefined;
                    gate.center.subtitleRes = R.string.root_information_main;
                    gate.center.summaryRes = R.string.root_information_completely_undefined;
                    gate.center.detailRes = R.string.root_information_defined;
                    break;
            }
        }
    }

    /**
     * Returns each distinct center found at either end of the given channels. ChakraCenter does
     * not override equals or hashCode, so the set removes duplicates by identity, and the array
     * order follows the HashSet and is unspecified. An empty channel array gives an empty result,
     * and a null end is kept as one null entry.
     */
    public static ChakraCenter[] collectCenters(Channel[] channels) {
        HashSet<ChakraCenter> centers = new HashSet<>();

        for (Channel channel : channels) {
            centers.add(channel.centerOne);
            centers.add(channel.centerTwo);
        }

        return centers.toArray(new ChakraCenter[0]);
    }

    public static ChakraCenter[] createCenters(Context context, Gate[] sourceGates) {
        // Capacities below total 64 gates: 9 root, 9 sacral, 7 spleen, 7 solar plexus, 4 heart, 8
        // g, 11 throat, 6 ajna, 3 head. More gates for a center than its capacity throws
        // ArrayIndexOutOfBoundsException; fewer leaves trailing nulls.
        ChakraCenter[] centerList = new ChakraCenter[9];
        Gate[][] channelLists = new Gate[9][];

        channelLists[0] = new Gate[9];
        channelLists[1] = new Gate[9];
        channelLists[2] = new Gate[7];
        channelLists[3] = new Gate[7];
        channelLists[4] = new Gate[4];
        channelLists[5] = new Gate[8];
        channelLists[6] = new Gate[11];
        channelLists[7] = new Gate[6];
        channelLists[8] = new Gate[3];
        // Next free slot per center; e.g. after two throat gates channelCounts[6] is 2, so the
        // third lands at channelLists[6][2] and the count becomes 3.
        int[] channelCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

        // Reads each gate's center name before assignCenters replaces the center, so the gates
        // must already point at centers that carry names.
        for (Gate gate : sourceGates) {
            switch (gate.center.name) {
                case "head":
                    channelLists[8][channelCounts[8]] = gate;
                    channelCounts[8]++;
                    break;
                case "ajna":
                    channelLists[7][channelCounts[7]] = gate;
                    channelCounts[7]++;
                    break;
                case "throat":
                    channelLists[6][channelCounts[6]] = gate;
                    channelCounts[6]++;
                    break;
                case "g":
                    channelLists[5][channelCounts[5]] = gate;
                    channelCounts[5]++;
                    break;
                case "heart":
                    channelLists[4][channelCounts[4]] = gate;
                    channelCounts[4]++;
                    break;
                case "solar plexus":
                    channelLists[3][channelCounts[3]] = gate;
                    channelCounts[3]++;
                    break;
                case "spleen":
                    channelLists[2][channelCounts[2]] = gate;
                    channelCounts[2]++;
                    break;
                case "sacral":
                    channelLists[1][channelCounts[1]] = gate;
                    channelCounts[1]++;
                    break;
                case "root":
                    channelLists[0][channelCounts[0]] = gate;
                    channelCounts[0]++;
                    break;
            }
        }

        String[] names = new String[]{"root", "sacral", "spleen", "solar plexus",
                "heart", "g", "throat", "ajna", "head"};

        // A stored value under each key overrides the built-in color, which is passed as the
        // getInt default.
        int outerColorRes = ThemeUtils.settings(context).getInt("color_center_outer",
                context.getColor(R.color.center_outer));
        int motorColorRes = ThemeUtils.settings(context).getInt("color_center_motor",
                context.getColor(R.color.center_motor));
        int tintColorRes = ThemeUtils.primaryColor(context);
        int accentColorRes = ThemeUtils.accentColor(context);

        // Per index: root, spleen, solar plexus and throat get the outer color, sacral and heart
        // the motor color, g and head the primary color, and ajna the accent color.
        int[] colors = new int[]{outerColorRes, motorColorRes, outerColorRes,
                outerColorRes, motorColorRes, tintColorRes, outerColorRes,
                accentColorRes, tintColorRes};

        for (int i = 0; i < 9; i++) {
            var center = new ChakraCenter();
            String name = names[i];
            center.name = name;
            center.channels = channelLists[i];
            center.defined = false;
            center.colorRes = colors[i];

            if (name.equals("root") || center.name.equals("sacral")) {
                center.defined = false;
            } else if (center.name.equals("solar plexus")) {
                center.defined = false;
            } else if (center.name.equals("heart")) {
                center.defined = false;
            }

            centerList[i] = center;
        }
        // Must run after every center exists, since it points the source gates at these new
        // objects; calling createCenters again on the same gates still works because the new
        // centers keep the same names.
        assignCenters(centerList, sourceGates);
        return centerList;
    }
}
