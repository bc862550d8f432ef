/*
 * Holds two static attribute-id arrays built once in the static initializer: pairAttrs with two
 * ids and groupAttrs with seven, in a fixed order.
 */
package unnamed;

public abstract class AttrIds {
	public static final int[] groupAttrs;
	public static final int[] pairAttrs;

	static {
		int[] iArr = new int[2];
		iArr[0] = 2130969294;
		iArr[1] = 2130969785;
		pairAttrs = iArr;
		int[] iArr2 = new int[7];
		iArr2[0] = 16842931;
		iArr2[1] = 2130969310;
		iArr2[2] = 2130969311;
		iArr2[3] = 2130969312;
		iArr2[4] = 2130969361;
		iArr2[5] = 2130969371;
		iArr2[6] = 2130969372;
		groupAttrs = iArr2;
	}
}
