package unnamed;

public final class NetworkMeteredController extends ChannelFlowBase {
    static {
        Logger.f("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ServiceLocator tracker) {
        super(tracker);
    }

    /**
     * Applies only to work specs whose j.a is METERED.
     */
    @Override
    public final boolean b(JobRecord workSpec) {
        return workSpec.j.a == r60.METERED;
    }
}
