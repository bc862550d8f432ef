/*
 * Adapts one tracker to a single run condition of a work record: the tracker goes to
 * ChannelFlowBase, and kind selects which flag hasConstraint reads.
 */
package unnamed;

import androidx.work.NetworkType;

/**
 * The run condition chosen by kind: 0 charging, 1 battery not low, 2 connected network, 3 network
 * not roaming, 4 storage not low.
 */
public final class ConstraintTracker extends ChannelFlowBase {
    public final byte kind;

    public ConstraintTracker(ServiceLocator tracker, byte kind) {
        super(tracker);
        this.kind = kind;
    }

    @Override
    public final boolean hasConstraint(JobRecord workSpec) {
        Constraints constraints = workSpec.constraints;
        switch (this.kind) {
            case 0:
                return constraints.requiresCharging;
            case 1:
                return constraints.requiresBatteryNotLow;
            case 2:
                return constraints.requiredNetwork == NetworkType.CONNECTED;
            case 3:
                return constraints.requiredNetwork == NetworkType.NOT_ROAMING;
            // Any kind other than 0 to 3, not only 4, falls through to the storage flag. A network
            // requirement of another type, such as UNMETERED, matches neither kind 2 nor kind 3.
            default:
                return constraints.requiresStorageNotLow;
        }
    }
}
