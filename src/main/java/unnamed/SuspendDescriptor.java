package unnamed;

/**
 * Describes the collector state of SuspendContinuation. No member is called.
 */
public interface SuspendDescriptor {
}
