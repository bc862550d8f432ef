/*
 * Constraint controller base that holds an upstream locator, tests NetworkState values and
 * produces a suspending flow built on a ProducerBody over this object.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlowBase implements ConstraintController {
    public final ServiceLocator upstream;
    public ChannelFlowBase(ServiceLocator upstream) {
        this.upstream = upstream;
    }

    public boolean matches(Object value) {
        NetworkState state = (NetworkState) value;
        // True when disconnected, unmetered or blocked; connected, metered and not blocked gives
        // false.
        return !state.isConnected || !state.isMetered || state.isBlocked;
    }

    @Override
    public final ProducedFlow produce(Constraints constraints) {
        return new ProducedFlow(new ProducerBody(this, null, (byte) 0), EmptyContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    public int getCapacity() {
        return 7;
    }
}
