package unnamed;

import android.content.Context;

import java.io.Serializable;
import java.util.HashSet;

/**
 * One of nine centers. createCenters fixes the index order root 0, sacral 1, spleen 2, solar
 * plexus 3, heart 4, g 5, throat 6, ajna 7, head 8. Every index used in this class must follow
 * that order.
 */
public final class ChakraCenter implements Serializable {

    public String name;
    public Gate[] channels;
    public boolean defined;
    public int colorRes;

    public int subtitleRes;
    public int definedTitleRes;
    public int summaryRes;
    public int titleRes;
    public int detailRes;
    public int iconRes;

    /**
     * Points each gate at the shared center with the same name and fills that center's resource
     * ids. centers needs at least nine entries in the order above. A gate whose center name
     * matches no case keeps its old center. A null center or null name throws NullPointerException
     * in the switch. The ids are the same on every pass, so a center with many gates gets the same
     * values written repeatedly.
     */
    public static void assignCenters(ChakraCenter[] centers, Gate[] sourceGates) {
        for (Gate gate : sourceGates) {
            switch (gate.center.name) {
                case "head":
                    // Index 8 must match the position of "head" in the names array of
                    // createCenters.
                    gate.center = centers[8];
                    gate.center.iconRes = 2131230973;
                    gate.center.titleRes = 2131953265;
                    gate.center.definedTitleRes = 2131953261;
                    gate.center.subtitleRes = 2131953263;
                    gate.center.summaryRes = 2131953264;
                    gate.center.detailRes = 2131953262;
                    break;
                case "ajna":
                    gate.center = centers[7];
                    gate.center.iconRes = 2131230986;
                    gate.center.titleRes = 2131951782;
                    gate.center.definedTitleRes = 2131951778;
                    gate.center.subtitleRes = 2131951780;
                    gate.center.summaryRes = 2131951781;
                    gate.center.detailRes = 2131951779;
                    break;
                case "throat":
                    gate.center = centers[6];
                    gate.center.iconRes = 2131231035;
                    gate.center.titleRes = 2131955451;
                    gate.center.definedTitleRes = 2131955447;
                    gate.center.subtitleRes = 2131955449;
                    gate.center.summaryRes = 2131955450;
                    gate.center.detailRes = 2131955448;
                    break;
                case "g":
                    gate.center = centers[5];
                    gate.center.iconRes = 2131230972;
                    gate.center.titleRes = 2131953207;
                    gate.center.definedTitleRes = 2131953203;
                    gate.center.subtitleRes = 2131953205;
                    gate.center.summaryRes = 2131953206;
                    gate.center.detailRes = 2131953204;
                    break;
                case "heart":
                    gate.center = centers[4];
                    gate.center.iconRes = 2131230974;
                    gate.center.titleRes = 2131953271;
                    gate.center.definedTitleRes = 2131953267;
                    gate.center.subtitleRes = 2131953269;
                    gate.center.summaryRes = 2131953270;
                    gate.center.detailRes = 2131953268;
                    break;
                case "solar plexus":
                    gate.center = centers[3];
                    gate.center.iconRes = 2131231029;
                    gate.center.titleRes = 2131955093;
                    gate.center.definedTitleRes = 2131955085;
                    gate.center.subtitleRes = 2131955088;
                    gate.center.summaryRes = 2131955090;
                    gate.center.detailRes = 2131955087;
                    break;
                case "spleen":
                    gate.center = centers[2];
                    gate.center.iconRes = 2131231031;
                    gate.center.titleRes = 2131955114;
                    gate.center.definedTitleRes = 2131955110;
                    gate.center.subtitleRes = 2131955112;
                    gate.center.summaryRes = 2131955113;
                    gate.center.detailRes = 2131955111;
                    break;
                case "sacral":
                    gate.center = centers[1];
                    gate.center.iconRes = 2131231025;
                    gate.center.titleRes = 2131955003;
                    gate.center.definedTitleRes = 2131954999;
                    gate.center.subtitleRes = 2131955001;
                    gate.center.summaryRes = 2131955002;
                    gate.center.detailRes = 2131955000;
                    break;
                case "root":
                    gate.center = centers[0];
                    gate.center.iconRes = 2131231024;
                    gate.center.titleRes = 2131954992;
                    gate.center.definedTitleRes = 2131954988;
                    gate.center.subtitleRes = 2131954990;
                    gate.center.summaryRes = 2131954991;
                    gate.center.detailRes = 2131954989;
                    break;
            }
        }
    }

    /**
     * Returns each center used by any channel once. ChakraCenter does not override equals or
     * hashCode, so duplicates are found by identity. HashSet gives no defined order. An empty
     * input yields an empty array, and a null center ends up as a null element.
     */
    public static ChakraCenter[] collectCenters(Channel[] channels) {
        HashSet<ChakraCenter> centers = new HashSet<>();

        for (Channel channel : channels) {
            centers.add(channel.centerOne);
            centers.add(channel.centerTwo);
        }

        return centers.toArray(new ChakraCenter[0]);
    }

    /**
     * Builds nine new centers, sorts the gates into them by center name, applies the stored
     * colors, and then relinks the gates to the new instances.
     */
    public static ChakraCenter[] createCenters(Context context, Gate[] sourceGates) {
        ChakraCenter[] centerList = new ChakraCenter[9];
        Gate[][] channelLists = new Gate[9][];

        // Capacities are fixed per center and add up to 64 slots (9+9+7+7+4+8+11+6+3). A center
        // that receives more gates than its capacity throws ArrayIndexOutOfBoundsException. Fewer
        // gates leave trailing null slots in channels.
        channelLists[0] = new Gate[9];
        channelLists[1] = new Gate[9];
        channelLists[2] = new Gate[7];
        channelLists[3] = new Gate[7];
        channelLists[4] = new Gate[4];
        channelLists[5] = new Gate[8];
        channelLists[6] = new Gate[11];
        channelLists[7] = new Gate[6];
        channelLists[8] = new Gate[3];
        // Next free slot for each center, and also how many gates that center received.
        int[] channelCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0};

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

        // The order of these names defines the center indices used by channelLists, colors and
        // assignCenters.
        String[] names = new String[]{"root", "sacral", "spleen", "solar plexus",
                "heart", "g", "throat", "ajna", "head"};

        // Both values are resolved color ints. The stored preference wins, and the resource color
        // is used only when no preference is set.
        int outerColorRes = ThemeUtils.settings(context).getInt("color_center_outer",
                context.getColor(2131100613));
        int motorColorRes = ThemeUtils.settings(context).getInt("color_center_motor",
                context.getColor(2131099767));
        int tintColorRes = ThemeUtils.primaryColor(context);
        int accentColorRes = ThemeUtils.accentColor(context);

        // Sacral (1) and heart (4) get the motor color, g (5) and head (8) the tint, ajna (7) the
        // accent, and all others the outer color.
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
        // Until this runs, the gates still point at the centers they came in with, not at the
        // instances in centerList.
        assignCenters(centerList, sourceGates);
        return centerList;
    }
}
