/*
 * Computes sets of body positions and wraps each one in a Planet holding its longitude, retrograde
 * flag and the sign and house numbers of the Gate found for it. Three builders share one loop:
 * they query 11 ids, derive Earth from the first and the South Node from the third, and place all
 * of them in fixed slots of a 13-entry array. computeSpanned runs one of those builders for a date
 * and again for its design time, and computeWithNodes appends body 15 to both rows. Every method
 * locks on the shared LOCK, so no call on the ephemeris sources overlaps with other code holding
 * it.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One body's longitude and retrograde flag, plus the sign and house ranges copied from the
 * Gate that findBody matches to it.
 */
public final class Planet implements Serializable {

	/**
	 * Holds the same object as SynchronizedFormat.LOCK, so every compute method here excludes other code
	 * that locks on SynchronizedFormat.LOCK.
	 */
	public static final Object LOCK;
	/**
	 * Taken from the source's planet name, except for the derived and renamed entries Earth, North
	 * Node and South Node.
	 */
	public String name;

	/**
	 * Degrees as the source returns them in data[0]; derived bodies add 180 and take the result
	 * modulo 360.
	 */
	public double longitude;
	public boolean retrograde;

	/**
	 * The Gate matched by findBody; the int fields below copy its values.
	 */
	public Gate sign;

	public boolean withNode;

	public int signIndex;

	public int signStart;
	public int signEnd;

	public int level;
	public int houseEnd;

	static {
		LOCK = SynchronizedFormat.LOCK;
	}

	/**
	 * Returns 13 entries: 0 the first id, 1 Earth, 2 the second id, 3 North Node, 4 South Node,
	 * and 5 to 12 the remaining eight ids in order. withNode is copied onto every entry.
	 */
	public static Planet[] computeBodies(Ephemeris ephemerisSource, double date, boolean withNode, Gate[] signs) {
		// The lock is held across all 11 queries, so no other LOCK holder runs between them.
		synchronized (Planet.LOCK) {

			// One six-value buffer reused by every query: data[0] is read as the longitude and the
			// sign of data[3] sets the retrograde flag.
			double[] data = new double[6];
			// The 11 ids plus the derived Earth and South Node fill all 13 slots exactly.
			final Planet[] bodies = new Planet[13];

			// The message buffer the source fills on failure; it is only ever logged.
			final StringBuffer error = new StringBuffer();
			// Earth is derived from the first entry, the south node from the third
			final int[] ids = { 0, 1, 11, 2, 3, 4, 5, 6, 7, 8, 9 };

			for (int i = 0; i < ids.length; i++) {

				final int pnr = ids[i];

				final Planet body = new Planet();
				body.name = ephemerisSource.getPlanetName(pnr);

				// A negative result is only logged. The body is still built from whatever data
				// holds, and data is shared across the whole loop.
				final int retc = ephemerisSource.calcUt(date, pnr, 258, data, error);
				if (retc < 0) {
					Log.e("Planets", "swe_calc_ut fehlgeschlagen fuer " + body.name + " date=" + date + ": " + error);
				}

				body.longitude = data[0];

				// Only a negative data[3] marks a body retrograde; zero counts as direct.
				body.retrograde = data[3] < 0;

				//find sign
				Gate search = Gate.findBody(body, signs);
				// The gate itself and its sign and house numbers are stored on the body.
				body.sign = search;

				body.signIndex = search.signIndex;
				body.signStart = search.signStart;
				body.signEnd = search.signEnd;

				body.level = search.level;
				body.houseEnd = search.houseEnd;

				body.withNode = withNode;

				// Slot plan: i 0 fills slot 0 and Earth slot 1, i 1 fills slot 2, i 2 fills the
				// North Node at 3 and the South Node at 4, and i 3 to 10 fill slots 5 to 12.
				if (i == 0) {
					bodies[0] = body;

					//also add Earth with Sun + 180 degree
					final Planet earth = new Planet();
					// Earth sits opposite entry 0, e.g. 350 gives (350 + 180) % 360 = 170. The
					// result stays within 0..360 only for a non-negative input, since Java % keeps
					// the sign.
					earth.name = "Earth";

					//modulo
					earth.longitude = (body.longitude + 180) % 360;

					//find sign
					search = Gate.findBody(earth, signs);
					// Earth gets its own gate lookup because its longitude differs from entry 0's.
					earth.sign = search;
					earth.signIndex = search.signIndex;

					earth.withNode = withNode;

					earth.signStart = search.signStart;
					earth.signEnd = search.signEnd;

					// find level, houseEnd
					earth.level = search.level;
					earth.houseEnd = search.houseEnd;
					// The derived Earth is always direct.
					earth.retrograde = false;

					bodies[1] = earth;
				} else if (i == 2) {

					final Planet southNode = new Planet();
					// Opposite the North Node, e.g. 10 gives 190 and 300 gives 120.
					southNode.longitude = (body.longitude + 180) % 360;

					southNode.name = "South Node";
					// The queried body at ids[2], id 11, is renamed, replacing the name the source
					// gave it.
					body.name = "North Node";

					body.withNode = withNode;

					southNode.withNode = withNode;

					//find sign
					search = Gate.findBody(southNode, signs);
					southNode.sign = search;
					southNode.signIndex = search.signIndex;

					southNode.signStart = search.signStart;
					southNode.signEnd = search.signEnd;
					southNode.level = search.level;
					southNode.houseEnd = search.houseEnd;

					bodies[3] = body;
					bodies[4] = southNode;
				} else if (i < 2) {
					// Only i == 1 reaches here; it lands at 2, right after Earth.
					bodies[i + 1] = body;
				} else {
					// From the fourth id on, entries shift two places past Earth and South Node: i
					// = 3 lands at 5, i = 10 at 12.
					bodies[i + 2] = body;
				}
			}
			// By the end of the loop all 13 slots are filled.
			return bodies;
		}
	}

	/**
	 * Index 1 holds the positions at the given date, index 0 those at the time
	 * returned by AstroUtils.getDesignTime for the sun's longitude plus 272 degrees.
	 */
	public static Planet[][] computeSpanned(final double date, final Ephemeris swe, Gate[] signs) {
		// Row 1 must be computed first, because row 0's date comes from entry 0 of row 1. Only row
		// 0 gets withNode set.
		synchronized (Planet.LOCK) {
			// The inner arrays allocated here are replaced outright by the arrays the compute
			// calls return.
			Planet[][] spanned = new Planet[2][13];

			// Row 1 is the given date, computed with withNode false.
			spanned[1] = Planet.computeBodies(swe, date, false, signs);

			// For example, 100 + 272 = 372 gives 12, and 50 gives 322.
			double corrected = (spanned[1][0].longitude + 272) % 360;
			// getDesignTime gets the target longitude, the date and the source, and returns the
			// Julian day used for row 0.
			double rubsDate = AstroUtils.getDesignTime(corrected, date, swe);
			// Row 0 has the same 13-slot layout as row 1, at the design date.
			spanned[0] = Planet.computeBodies(swe, rubsDate, true, signs);

			return spanned;
		}
	}

	/**
	 * Like computeBodies, but resets the source first and uses calc instead of calcUt.
	 */
	public static Planet[] computeCalc(SynchronizedFormat options, double date, boolean withNode, Gate[] signs) {
		synchronized (Planet.LOCK) {

			double[] data = new double[6];
			final Planet[] bodies = new Planet[13];

			final StringBuffer error = new StringBuffer();
			// Earth is derived from the first entry, the south node from the third
			final int[] ids = { 0, 1, 11, 2, 3, 4, 5, 6, 7, 8, 9 };

			for (int i = 0; i < ids.length; i++) {

				final int pnr = ids[i];

				final Planet body = new Planet();
				body.name = options.getPlanetName(pnr);

				// close() runs before each of the 11 queries, not once per call.
				options.close();
				// calc is used here instead of calcUt, with its own flag value; the results are
				// read from data exactly as in computeBodies.
				final int retc = options.calc(date, pnr, 65794, data, error);
				if (retc < 0) {
					Log.e("Planets", "swe_calc fehlgeschlagen fuer " + body.name + " date=" + date + ": " + error);
				}

				body.longitude = data[0];

				body.retrograde = data[3] < 0;

				//find sign
				Gate search = Gate.findBody(body, signs);
				body.sign = search;

				body.signIndex = search.signIndex;
				body.signStart = search.signStart;
				body.signEnd = search.signEnd;

				body.level = search.level;
				body.houseEnd = search.houseEnd;

				body.withNode = withNode;

				// The slot layout and derived bodies match computeBodies exactly.
				if (i == 0) {
					bodies[0] = body;

					//also add Earth with Sun + 180 degree
					final Planet earth = new Planet();
					earth.name = "Earth";

					//modulo
					earth.longitude = (body.longitude + 180) % 360;

					//find sign
					search = Gate.findBody(earth, signs);
					earth.sign = search;
					earth.signIndex = search.signIndex;

					earth.withNode = withNode;

					earth.signStart = search.signStart;
					earth.signEnd = search.signEnd;

					// find level, houseEnd
					earth.level = search.level;
					earth.houseEnd = search.houseEnd;
					earth.retrograde = false;

					bodies[1] = earth;
				} else if (i == 2) {

					final Planet southNode = new Planet();
					southNode.longitude = (body.longitude + 180) % 360;

					southNode.name = "South Node";
					body.name = "North Node";

					body.withNode = withNode;

					southNode.withNode = withNode;

					//find sign
					search = Gate.findBody(southNode, signs);
					southNode.sign = search;
					southNode.signIndex = search.signIndex;

					southNode.signStart = search.signStart;
					southNode.signEnd = search.signEnd;
					southNode.level = search.level;
					southNode.houseEnd = search.houseEnd;

					bodies[3] = body;
					bodies[4] = southNode;
				} else if (i < 2) {
					bodies[i + 1] = body;
				} else {
					bodies[i + 2] = body;
				}
			}
			return bodies;
		}
	}

	/**
	 * use topocentric for the planets
	 */
	public static Planet[] computeTopocentric(double date, boolean withNode, double lon, double lat, SynchronizedFormat jplFile, Gate[] signs) {
		synchronized (Planet.LOCK) {
			double[] data = new double[6];
			final Planet[] bodies = new Planet[13];

			final StringBuffer error = new StringBuffer();
			// Earth is derived from the first entry, the south node from the third
			final int[] pids = { 0, 1, 11, 2, 3, 4, 5, 6, 7, 8, 9 };

			for (int i = 0; i < pids.length; i++) {

				final int pnr = pids[i];

				final Planet body = new Planet();

				body.name = jplFile.getPlanetName(pnr);

				//with topocentric
				jplFile.setParameters(lon, lat);
				// This uses a different flag value from computeBodies, so positions for the same
				// date can differ.
				final int retc = jplFile.calcUt(date, pnr, 33026, data, error);
				if (retc < 0) {
					Log.e("Planets", "swe_calc_ut (topo) fehlgeschlagen fuer " + body.name + " julday=" + date + ": " + error);
				}

				body.longitude = data[0];

				body.retrograde = data[3] < 0;

				//find sign
				Gate search = Gate.findBody(body, signs);
				body.sign = search;

				body.signIndex = search.signIndex;
				body.signStart = search.signStart;
				body.signEnd = search.signEnd;

				body.level = search.level;
				body.houseEnd = search.houseEnd;

				body.withNode = withNode;

				// Same slots and derived bodies as computeBodies.
				if (i == 0) {
					bodies[0] = body;

					//also add Earth with Sun + 180 degree
					final Planet earth = new Planet();
					earth.name = "Earth";

					//modulo
					earth.longitude = (body.longitude + 180) % 360;

					//find sign
					search = Gate.findBody(earth, signs);
					earth.sign = search;
					earth.signIndex = search.signIndex;

					earth.withNode = withNode;

					earth.signStart = search.signStart;
					earth.signEnd = search.signEnd;

					// find level, houseEnd
					earth.level = search.level;
					earth.houseEnd = search.houseEnd;
					earth.retrograde = false;

					bodies[1] = earth;
				} else if (i == 2) {

					final Planet southNode = new Planet();
					southNode.longitude = (body.longitude + 180) % 360;

					southNode.name = "South Node";
					body.name = "North Node";

					body.withNode = withNode;

					southNode.withNode = withNode;

					//find sign
					search = Gate.findBody(southNode, signs);
					southNode.sign = search;
					southNode.signIndex = search.signIndex;

					southNode.signStart = search.signStart;
					southNode.signEnd = search.signEnd;
					southNode.level = search.level;
					southNode.houseEnd = search.houseEnd;

					// The North Node keeps this loop's topocentric longitude, and the South Node
					// is derived from it.
					bodies[3] = body;
					bodies[4] = southNode;
				} else if (i < 2) {
					bodies[i + 1] = body;
				} else {
					bodies[i + 2] = body;
				}
			}
			return bodies;
		}
	}

	/**
	 * Same as computeSpanned, with the result of computeSingle appended to both rows.
	 */
	public static Planet[][] computeWithNodes(double date, SynchronizedFormat jplFile, Gate[] signs) {
		synchronized (Planet.LOCK) {
			// The nested compute calls take LOCK again. Java monitors are reentrant, so this does
			// not block.
			final Planet[][] shrinked = Planet.computeSpanned(date, jplFile, signs);
			// Body 15 at the given date, to be appended to row 1.
			final Planet designBodyPosition = Planet.computeSingle(date, jplFile, signs);

			// The rows are copied into lists so that one more element can be added to each.
			final ArrayList<Planet> left = new ArrayList<>(Arrays.asList(shrinked[0]));
			final ArrayList<Planet> right = new ArrayList<>(Arrays.asList(shrinked[1]));

			// Each row holds 13 entries plus one appended body, giving 14.
			final Planet[][] spanned = new Planet[2][14];
			// This repeats computeSpanned's design-time derivation so that row 0's appended body
			// uses the same time as the rest of row 0.
			final double lonDesign = (shrinked[1][0].longitude + 272) % 360;
			// Given the same date and source, this equals the design time computeSpanned used for
			// row 0.
			final double ModulatedCorrespondingTime = AstroUtils.getDesignTime(lonDesign, date, jplFile);

			// Body 15 at the design time, appended to row 0.
			final Planet bodyPositionForLeft = Planet.computeSingle(ModulatedCorrespondingTime, jplFile, signs);

			right.add(designBodyPosition);
			left.add(bodyPositionForLeft);

			// Both lists have 14 elements, so one index walks both rows; index 13 holds the
			// appended bodies.
			for (int j = 0; j < right.size(); j++) {
				spanned[1][j] = right.get(j);
				spanned[0][j] = left.get(j);
			}
			return spanned;
		}
	}

	/**
	 * Only takes LOCK and delegates to computeOne, which takes it again.
	 */
	public static Planet computeSingle(double date, SynchronizedFormat jplFile, Gate[] signs) {
		synchronized (Planet.LOCK) {
			return Planet.computeOne(date, jplFile, signs);
		}
	}

	/**
	 * Position of body id 15 at the given date.
	 */
	public static Planet computeOne(double date, SynchronizedFormat jplFile, Gate[] signs) {
		synchronized (Planet.LOCK) {
			double[] data = new double[6];

			final Planet body = new Planet();

			final StringBuffer error = new StringBuffer();

			body.name = jplFile.getPlanetName(15);

			// Uses the same flag value as computeBodies passes to calcUt.
			final int retc = jplFile.calcUt(date, 15, 258, data, error);
			if (retc < 0) {
				Log.e("Planets", "swe_calc_ut fehlgeschlagen fuer " + body.name + " julday=" + date + ": " + error);
			}

			body.longitude = data[0];

			// As in the array builders, only a negative data[3] marks the body retrograde.
			body.retrograde = data[3] < 0;

			//find sign
			final Gate search = Gate.findBody(body, signs);
			body.sign = search;

			body.signIndex = search.signIndex;
			body.signStart = search.signStart;
			body.signEnd = search.signEnd;

			body.level = search.level;
			body.houseEnd = search.houseEnd;

			// withNode stays false because this method never sets it.
			return body;
		}
	}
}
