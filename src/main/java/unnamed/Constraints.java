/*
 * Value holder for work-scheduling conditions: a network type and request, charging, idle, battery
 * and storage flags, and content-URI triggers with their delays. Instances come from the full
 * constructor, from the no-argument constructor that requires nothing, or from a field-by-field
 * copy. DEFAULT is one shared no-requirement instance. equals and hashCode cover the same fields
 * and look at the network spec only through its networkRequest.
 */
package unnamed;

import androidx.work.NetworkType;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Constraints {

	public static final Constraints DEFAULT = new Constraints();

	/** Network connection preferences. */
	public final NetworkSpec networkSpec;

	public final NetworkType requiredNetwork;
	public final boolean requiresCharging;
	public final boolean requiresDeviceIdle;
	public final boolean requiresBatteryNotLow;
	public final boolean requiresStorageNotLow;
	/**
	 * The no-argument constructor sets both delays to -1.
	 */
	public final long contentTriggerUpdateDelayMillis;
	public final long contentTriggerMaxDelayMillis;
	/**
	 * The full constructor takes a LinkedHashSet, while the no-argument constructor uses the
	 * immutable empty set.
	 */
	public final Set contentUriTriggers;

	public Constraints(NetworkSpec networkSpec, NetworkType requiredNetworkType,
										 boolean requiresCharging, boolean requiresDeviceIdle,
										 boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
										 long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis,
										 LinkedHashSet contentUriTriggers) {
		this.networkSpec = networkSpec;
		requiredNetwork = requiredNetworkType;
		this.requiresCharging = requiresCharging;
		this.requiresDeviceIdle = requiresDeviceIdle;
		this.requiresBatteryNotLow = requiresBatteryNotLow;
		this.requiresStorageNotLow = requiresStorageNotLow;
		this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
		this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
		this.contentUriTriggers = contentUriTriggers;
	}

	public Constraints() {
		// networkSpec is never null from this constructor, which matters because equals and
		// hashCode dereference it.
		networkSpec = new NetworkSpec(null);
		requiredNetwork = NetworkType.NOT_REQUIRED;
		requiresDeviceIdle = false;
		requiresBatteryNotLow = false;
		requiresCharging = false;
		requiresStorageNotLow = false;
		contentTriggerUpdateDelayMillis = -1;
		contentTriggerMaxDelayMillis = -1;
		contentUriTriggers = java.util.Collections.EMPTY_SET;
	}

	/** Copy constructor for Constraints. */
	public Constraints(Constraints other) {
		requiresCharging = other.requiresCharging;
		requiresDeviceIdle = other.requiresDeviceIdle;
		networkSpec = other.networkSpec;
		requiredNetwork = other.requiredNetwork;
		requiresBatteryNotLow = other.requiresBatteryNotLow;
		requiresStorageNotLow = other.requiresStorageNotLow;
		contentUriTriggers = other.contentUriTriggers;
		contentTriggerUpdateDelayMillis = other.contentTriggerUpdateDelayMillis;
		contentTriggerMaxDelayMillis = other.contentTriggerMaxDelayMillis;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// An exact class match is required, so only Constraints instances can compare equal.
		if (o == null || !Constraints.class.equals(o.getClass())) {
			return false;
		}

		Constraints that = (Constraints) o;

		// The network specs match when their requests are equal or both null, compared with
		// Objects.equals.
		return requiresCharging == that.requiresCharging
			       && requiresDeviceIdle == that.requiresDeviceIdle
			       && requiresBatteryNotLow == that.requiresBatteryNotLow
			       && requiresStorageNotLow == that.requiresStorageNotLow
			       && contentTriggerUpdateDelayMillis == that.contentTriggerUpdateDelayMillis
			       && contentTriggerMaxDelayMillis == that.contentTriggerMaxDelayMillis
			       && java.util.Objects.equals(networkSpec.networkRequest, that.networkSpec.networkRequest)
			       && requiredNetwork == that.requiredNetwork
			       && contentUriTriggers.equals(that.contentUriTriggers);
	}

	@Override
	public final int hashCode() {
		int result = requiredNetwork.hashCode();
		result = 31 * result + (requiresCharging ? 1 : 0);
		result = 31 * result + (requiresDeviceIdle ? 1 : 0);
		result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
		result = 31 * result + (requiresStorageNotLow ? 1 : 0);
		// Each 64-bit delay is folded to an int by XORing its halves; the default -1 gives
		// 0xFFFFFFFF00000000, which casts to 0.
		result = 31 * result + (int) (contentTriggerUpdateDelayMillis ^ (contentTriggerUpdateDelayMillis >>> 32));
		result = 31 * result + (int) (contentTriggerMaxDelayMillis ^ (contentTriggerMaxDelayMillis >>> 32));
		result = 31 * result + contentUriTriggers.hashCode();
		// A null request adds 0, which keeps the hash consistent with equals treating two null
		// requests as equal.
		result = 31 * result + (networkSpec.networkRequest != null ? networkSpec.networkRequest.hashCode() : 0);
		return result;
	}

	@Override
	public final String toString() {
		// Every field except networkSpec is listed.
		return "Constraints{"
				+ "requiredNetworkType=" + requiredNetwork
				+ ", requiresCharging=" + requiresCharging
				+ ", requiresDeviceIdle=" + requiresDeviceIdle
				+ ", requiresBatteryNotLow=" + requiresBatteryNotLow
				+ ", requiresStorageNotLow=" + requiresStorageNotLow
				+ ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis
				+ ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis
				+ ", contentUriTriggers=" + contentUriTriggers
				+ ", }";
	}
}
