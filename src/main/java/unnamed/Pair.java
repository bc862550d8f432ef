/*
 * Holds two values with value equality: pairs are equal when both members are equal, and null
 * members count as equal to each other.
 */
package unnamed;

import java.io.Serializable;

/**
 * An immutable pair of two values.
 */
final public class Pair implements Serializable {

	public final Object first;
	public final Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Pair)) return false;
		Pair pair = (Pair) o;
		if (!java.util.Objects.equals(first, pair.first)) return false;
		if (!java.util.Objects.equals(second, pair.second)) return false;
		return true;
	}

	/**
	 * Null members hash to 0; a first member hashing to 1 and a second hashing to 2 give 31*1+2 =
	 * 33.
	 */
	@Override     public final int hashCode() {
			            int result = (first == null) ? 0 : first.hashCode();
			            return 31 * result + ((second == null) ? 0 : second.hashCode());
	}

	@Override     public final String toString() {
		return "(" + first + ", " + second + ")";
	}
}
