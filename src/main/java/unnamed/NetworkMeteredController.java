package unnamed;

import androidx.work.NetworkType;
import androidx.work.Logger;

public final class NetworkMeteredController extends ChannelFlowBase {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ServiceLocator tracker) {
        super(tracker);
    }

    /**
     * Applies only to work specs whose required network type is METERED.
     */
    @Override
    public final boolean hasConstraint(JobRecord workSpec) {
        return workSpec.constraints.requiredNetwork == NetworkType.METERED;
    }
}
