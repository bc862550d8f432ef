/*
 * Builds one display record for each of the nine centers from the fixed CHAKRA_DATA table.
 * groupByChakra first sorts the given gates into fixed-size per-center buckets by matching each
 * gate's center name against column 0 of the table. It then makes one ChakraInfo per table row, in
 * row order, taking the name and icon from the row. The defined flag comes from a fixed list of
 * center names and does not depend on the gates passed in.
 */
package unnamed;

import java.io.Serializable;

// Static description of the nine centers; each row: name, color, icon and text resource names.

public final class ChakraInfo implements Serializable
{

	/**
	 * Each row has eight entries: name, color as an ARGB int (boxed as Integer), icon resource
	 * name, then five text resource names. The row index is shared with the buckets array and the
	 * result array.
	 */
	public static final Object[][] CHAKRA_DATA = {
		{"root",          0xFFAF601F, "ic_root",          "root_center",          "root_information_defined",          "root_information_main",          "root_information_completely_undefined",          "root_information_undefined"},
		{"sacral",        0xFFC62828, "ic_sacral",        "sacral_center",        "sacral_information_defined",        "sacral_information_main",        "sacral_information_completely_undefined",        "sacral_information_undefined"},
		{"spleen",        0xFFAF601F, "ic_spleen",        "spleen_center",        "spleen_information_defined",        "spleen_information_main",        "spleen_information_completely_undefined",        "spleen_information_undefined"},
		{"solar plexus",  0xFFAF601F, "ic_solar_plexus",  "solar_plexus_center",  "solar_plexus_information_defined",  "solar_plexus_information_main",  "solar_plexus_information_completely_undefined",  "solar_plexus_information_undefined"},
		{"heart",         0xFFC62828, "ic_heart",         "heart_center",         "heart_information_defined",         "heart_information_main",         "heart_information_completely_undefined",         "heart_information_undefined"},
		{"g",             0xFFE49836, "ic_gi",             "gi_center",             "gi_information_defined",             "gi_information_main",             "gi_information_completely_undefined",             "gi_information_undefined"},
		{"throat",        0xFFAF601F, "ic_throat",        "throat_center",        "throat_information_defined",        "throat_information_main",        "throat_information_completely_undefined",        "throat_information_undefined"},
		{"ajna",          0xFF83966A, "ic_mind",          "ajna_center",          "ajna_information_defined",          "ajna_information_main",          "ajna_information_completely_undefined",          "ajna_information_undefined"},
		{"head",          0xFFE49836, "ic_head",          "head_center",          "head_information_defined",          "head_information_main",          "head_information_completely_undefined",          "head_information_undefined"}
	};

	public String name;
	public String iconName;
	/**
	 * Set only by name, so the same four centers are defined for every input.
	 */
	public boolean defined;

	/**
	 * Each gate and its center must be non-null; the result always has nine entries.
	 */
	public static ChakraInfo[] groupByChakra(Gate[] planets)
	{
		ChakraInfo[] result = new ChakraInfo[9];

		// Sort planets into per-center buckets
		Gate[][] buckets = new Gate[9][];
		int[] counts = new int[9];
		// Bucket capacities follow row order, so a center with more gates than its capacity throws
		// ArrayIndexOutOfBoundsException. For example, a fourth gate for "head" would write to
		// index 3 of a length-3 bucket.
		buckets[0] = new Gate[9];
		buckets[1] = new Gate[9];
		buckets[2] = new Gate[7];
		buckets[3] = new Gate[7];
		buckets[4] = new Gate[4];
		buckets[5] = new Gate[8];
		buckets[6] = new Gate[11];
		buckets[7] = new Gate[6];
		buckets[8] = new Gate[3];

		int pLen = planets.length;
		for (int i = 0; i < pLen; i++)
		{
			Gate cp = planets[i];
			int cLen = CHAKRA_DATA.length;
			for (int c = 0; c < cLen; c++)
			{
				// Matched against the exact row name, so "solar plexus" needs its space. A planet
				// whose center matches no row is skipped; a planet with a null center throws.
				if (cp.center.name.equals(CHAKRA_DATA[c][0]))
				{
					// counts[c] is the next free slot in bucket c, so gates keep their input order
					// inside each bucket.
					buckets[c][counts[c]] = cp;
					counts[c]++;
					// Row names are distinct, so each gate lands in at most one bucket.
					break;
				}
			}
		}

		// Build result
		int cLen = CHAKRA_DATA.length;
		for (int c = 0; c < cLen; c++)
		{
			ChakraInfo ci = new ChakraInfo();
			// The casts rely on the column types; changing a column's type in the table throws
			// ClassCastException here.
			ci.name = (String) CHAKRA_DATA[c][0];
			((Integer) CHAKRA_DATA[c][1]).intValue(); // color, unused
			ci.iconName = (String) CHAKRA_DATA[c][2];
			String centerRes = (String) CHAKRA_DATA[c][3];       // "root_center"
			String definedRes = (String) CHAKRA_DATA[c][4];      // "root_information_defined"
			String mainRes = (String) CHAKRA_DATA[c][5];         // "root_information_main"
			String incompleteRes = (String) CHAKRA_DATA[c][6];   // "root_information_completely_undefined"
			String undefRes = (String) CHAKRA_DATA[c][7];        // "root_information_undefined"
			// true only for root, sacral, solar plexus and heart
			ci.defined = ci.name.equals("root") || ci.name.equals("sacral")
				|| ci.name.equals("solar plexus") || ci.name.equals("heart");
			result[c] = ci;
		}
		return result;
	}
}
