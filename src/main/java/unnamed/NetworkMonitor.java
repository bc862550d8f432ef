/*
 * Constraint controller that applies only to work needing an unmetered network.
 */
package unnamed;

import androidx.work.NetworkType;

/**
 * The condition of an unmetered network.
 */
public final class NetworkMonitor extends ChannelFlowBase {

    public NetworkMonitor(ConnectivityHolder tracker) {
        super(tracker);
    }

    @Override
    public final boolean hasConstraint(JobRecord workSpec) {
        // Any other network type, including a plain connected network, is not handled by this
        // controller.
        return workSpec.constraints.requiredNetwork == NetworkType.UNMETERED;
    }
}
