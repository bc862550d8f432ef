/*
 * Builds and looks up the 64 gates. createGates links every gate to a provisional centre, a chakra
 * info, its partner gates along the channels, its opposite gate on the wheel, its line states and
 * its resource texts; it keeps the array in ALL for fromNumber. findBody turns a longitude into a
 * gate number through WHEEL. It then returns a shallow clone of the matching entry in the array it
 * is given, carrying line, colour, tone and base.
 */
package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * One of the 64 gates: its place on the wheel, its centre, the channels it forms with partner
 * gates, its six lines and its texts. findBody returns a copy that also holds the line, colour,
 * tone and base of one position.
 */
public final class Gate implements Serializable, Cloneable {

    /** Gates around the wheel from 302 degrees (2 degrees Aquarius) on, 5.625 degrees each. */
    public static final int[] WHEEL = {41, 19, 13, 49, 30, 55, 37, 63, 22, 36, 25, 17, 21, 51, 42, 3,
            27, 24, 2, 23, 8, 20, 16, 35, 45, 12, 15, 52, 39, 53, 62, 56, 31, 33, 7, 4, 29, 59, 40, 64,
            47, 6, 46, 18, 48, 57, 32, 50, 28, 44, 1, 43, 14, 34, 9, 5, 26, 11, 10, 58, 38, 54, 61, 60};
    /**
     * The longitude where the first WHEEL entry begins; findBody measures every offset from here.
     */
    public static final double WHEEL_START = 302.0;

    /** The 36 channels as pairs of gates. */
    public static final int[][] CHANNELS = {{1, 8}, {2, 14}, {3, 60}, {4, 63}, {5, 15}, {6, 59},
            {7, 31}, {9, 52}, {10, 20}, {10, 34}, {10, 57}, {11, 56}, {12, 22}, {13, 33}, {16, 48},
            {17, 62}, {18, 58}, {19, 49}, {20, 34}, {20, 57}, {21, 45}, {23, 43}, {24, 61}, {25, 51},
            {26, 44}, {27, 50}, {28, 38}, {29, 46}, {30, 41}, {32, 54}, {34, 57}, {35, 36}, {37, 40},
            {39, 55}, {42, 53}, {47, 64}};
    /**
     * The channels' names, in the order of CHANNELS; the screens look their texts up under them
     * ("Perfected Form" as "Perfected_FormName").
     */
    public static final String[] CHANNEL_NAMES = {"Inspiration", "Beat", "Mutation", "Logic", "Rhythm", "Mating",
            "Alpha", "Concentration", "Awakening", "Exploration", "Perfected Form", "Curiosity", "Openness", "Prodigal",
            "Wavelength", "Acceptance", "Judgment", "Synthesis", "Charisma", "Brainwave", "Money", "Structuring",
            "Awareness", "Initiation", "Surrender", "Preservation", "Struggle", "Discovery", "Recognition",
            "Transformation", "Power", "Transitoriness", "Community", "Emoting", "Maturation", "Abstraction"};

    /** Gates of each centre, in the centre order of ChakraCenter.createCenters. */
    public static final String[] CENTER_NAMES = {"root", "sacral", "spleen", "solar plexus", "heart",
            "g", "throat", "ajna", "head"};
    /**
     * The rows together hold each gate from 1 to 64 exactly once, so the first loop in createGates
     * fills every slot of the array.
     */
    public static final int[][] CENTER_GATES = {{53, 60, 52, 19, 39, 41, 58, 38, 54},
            {5, 14, 29, 59, 9, 3, 42, 27, 34}, {48, 57, 44, 50, 32, 28, 18}, {36, 22, 37, 6, 49, 55, 30},
            {21, 40, 26, 51}, {7, 1, 13, 10, 25, 46, 2, 15}, {62, 23, 56, 35, 12, 45, 33, 8, 31, 20, 16},
            {47, 24, 4, 17, 43, 11}, {64, 61, 63}};

    /** The six lines (1 = solid) of each gate's hexagram from line 1 up, gates 1 to 64. */
    public static final String HEXAGRAMS = "111111000000100010010001111010010111010000000010111011110111"
            + "111000000111101111111101001000000100100110011001110000000011100101101001000001100000"
            + "100111111001100001011110010010101101001110011100001111111100000101101000101011110101"
            + "001010010100110001100011111110011111000110011000010110011010101110011101100100001001"
            + "001011110100101100001101011011110110010011110010110011001100101010010101";

    /** Gates of the most recent createGates call, by number. */
    public static Gate[] ALL;

    /** The gate number, 1 to 64. */
    public int index;
    /**
     * The gate_N_name string, or "Gate N" when that resource is missing.
     */
    public String name;
    public ChakraCenter center;
    public ChakraInfo node;
    /** gates[i] is the partner gate of the channel called names[i]. */
    public Gate[] gates;
    public String[] names;
    /**
     * The gate 32 wheel places away, 32 × 5.625 = 180 degrees across.
     */
    public Gate opposite;
    /**
     * Each of these three arrays has six entries; index l belongs to line l + 1.
     */
    public ChartLayoutUtils[] lineInfos;
    public String[] lines;
    public int[] lineStates;
    /**
     * Resource names built from the prefix gate_N_.
     */
    public String nameResName, subtitleResName, footerResName;
    /**
     * Resource ids; each is 0 when no string of that name exists.
     */
    public int titleRes, descriptionRes, detailRes;
    /** Incarnation cross names for a Sun in this gate: the texts of gate_N_right_angle_name, ... */
    public String nameAscending, nameDescending, nameSpecial;

    /** Set on the copies findBody returns: place in the searched array, line, colour, tone, base. */
    public int signIndex, signStart, signEnd, level, houseEnd;

    /**
     * Builds the 64 gates, indexed by number - 1, with one provisional centre per centre name
     * (ChakraCenter.createCenters relinks them) and texts from the string resources
     * gate_N_name, _subtitle, _footer, _description, _detail and gate_N_line_L where present.
     */
    public static Gate[] createGates(Context context) {
        // Indexed by gate number - 1, so gate 1 sits at 0 and gate 64 at 63.
        Gate[] gates = new Gate[64];
        for (int c = 0; c < CENTER_NAMES.length; c++) {
            ChakraCenter center = new ChakraCenter();
            center.name = CENTER_NAMES[c];
            for (int number : CENTER_GATES[c]) {
                Gate gate = new Gate();
                gate.index = number;
                gate.center = center;
                gates[number - 1] = gate;
            }
        }
        // Chakra infos are built only after the first pass, because they read the complete array.
        ChakraInfo[] infos = ChakraInfo.groupByChakra(gates);
        for (int c = 0; c < CENTER_NAMES.length; c++) {
            for (int number : CENTER_GATES[c]) {
                gates[number - 1].node = infos[c];
            }
        }
        for (Gate gate : gates) {
            int n = gate.index;
            String prefix = "gate_" + n + "_";
            gate.nameResName = prefix + "name";
            gate.subtitleResName = prefix + "subtitle";
            gate.footerResName = prefix + "footer";
            // getIdentifier returns 0 for an unknown name, and that 0 selects the fallback text
            // below.
            gate.titleRes = stringId(context, gate.nameResName);
            gate.descriptionRes = stringId(context, prefix + "description");
            gate.detailRes = stringId(context, prefix + "detail");
            gate.name = gate.titleRes != 0 ? context.getString(gate.titleRes) : "Gate " + n;
            gate.nameAscending = AppUtils.crossName(context, prefix + "right_angle_name");
            gate.nameDescending = AppUtils.crossName(context, prefix + "left_angle_name");
            gate.nameSpecial = AppUtils.crossName(context, prefix + "juxtaposition_name");
            gate.lineInfos = new ChartLayoutUtils[6];
            gate.lines = new String[6];
            gate.lineStates = new int[6];
            for (int l = 0; l < 6; l++) {
                gate.lineInfos[l] = new ChartLayoutUtils();
                int id = stringId(context, prefix + "line_" + (l + 1));
                gate.lines[l] = id != 0 ? context.getString(id) : "Line " + (l + 1);
                gate.lineStates[l] = HEXAGRAMS.charAt((n - 1) * 6 + l) - '0';
            }
            // Two passes over CHANNELS: the first counts the partners to size the arrays, and the
            // second fills them in CHANNELS order so gates[i] and names[i] stay paired. Gate 20
            // ends with partners 10, 34 and 57, named Awakening, Charisma and Brainwave.
            int partners = 0;
            for (int[] pair : CHANNELS) {
                if (pair[0] == n || pair[1] == n) {
                    partners++;
                }
            }
            gate.gates = new Gate[partners];
            gate.names = new String[partners];
            partners = 0;
            for (int c = 0; c < CHANNELS.length; c++) {
                int[] pair = CHANNELS[c];
                if (pair[0] == n || pair[1] == n) {
                    gate.gates[partners] = gates[(pair[0] == n ? pair[1] : pair[0]) - 1];
                    gate.names[partners++] = CHANNEL_NAMES[c];
                }
            }
        }
        for (int i = 0; i < 64; i++) {
            // Adding 32 places moves half the wheel on, and % 64 wraps past the end; for example,
            // WHEEL[40] gets WHEEL[8] as its opposite.
            gates[WHEEL[i] - 1].opposite = gates[WHEEL[(i + 32) % 64] - 1];
        }
        // Every call replaces ALL, so fromNumber always answers from the latest build.
        ALL = gates;
        return gates;
    }

    private static int stringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /** The gate with this number among the last gates built. */
    public static Gate fromNumber(int number) {
        // Valid only after createGates has run and for numbers 1 to 64; otherwise ALL is null or
        // the index is out of range.
        return ALL[number - 1];
    }

    /**
     * The gate in signs whose span holds the body's longitude, as a copy carrying the line
     * (signStart), colour (signEnd), tone (level) and base (houseEnd) of that longitude.
     */
    public static Gate findBody(Planet body, Gate[] signs) {
        // The double modulo maps any longitude, negative ones included, into [0, 360) measured
        // from 302 degrees: 10 gives 68, and 301 gives 359.
        double offset = ((body.longitude - WHEEL_START) % 360.0 + 360.0) % 360.0;
        // 192 bases per degree: 6 lines x 6 colours x 6 tones x 5 bases in 5.625 degrees.
        int unit = (int) Math.min(Math.floor(offset * 192.0), 64 * 1080 - 1);
        // Each gate spans 1080 units, and the Math.min clamp keeps a rounded offset of exactly 360
        // inside the last gate. An offset of 6.625 gives unit 1272, so WHEEL[1], gate 19, with
        // rest 192.
        int number = WHEEL[unit / 1080];
        int rest = unit % 1080;
        // signIndex records where the gate was found in signs; if the gate is not there, the
        // method returns null.
        for (int i = 0; i < signs.length; i++) {
            if (signs[i].index == number) {
                Gate copy;
                try {
                    // Object.clone copies shallowly, so the copy shares its arrays and linked
                    // gates with the entry in signs; only the position fields written below belong
                    // to the copy.
                    copy = (Gate) signs[i].clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                copy.signIndex = i;
                copy.signStart = rest / 180 + 1;
                copy.signEnd = rest % 180 / 30 + 1;
                copy.level = rest % 30 / 5 + 1;
                copy.houseEnd = rest % 5 + 1;
                return copy;
            }
        }
        return null;
    }
}
