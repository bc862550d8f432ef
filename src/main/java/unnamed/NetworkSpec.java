/*
 * Immutable holder of a platform network request, kept as an Object.
 */
package unnamed;

/**
 * The network request a work item needs (WorkManager's NetworkRequestCompat); null when it needs
 * none beyond the network type.
 */
public final class NetworkSpec {
    public final Object networkRequest;

    public NetworkSpec(Object networkRequest) {
        this.networkRequest = networkRequest;
    }
}
