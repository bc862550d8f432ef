package unnamed;

/**
 * The tracker of the network state (connected, metered, roaming) on devices before API 28.
 */
public final class ConnectivityHolder extends ServiceLocator {
}
