package unnamed;

/**
 * Marks a suspended receiver or sender waiting in a channel cell (kotlinx's Waiter).
 */
public interface ContinuationWaiter {
}
