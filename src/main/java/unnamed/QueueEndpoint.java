package unnamed;

/**
 * The receiving side of a channel (kotlinx's ReceiveChannel); ReceiveQueue declares its members.
 */
public interface QueueEndpoint {
}
