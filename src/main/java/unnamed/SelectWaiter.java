package unnamed;

/**
 * Marks a select clause waiting in a channel cell (kotlinx's SelectInstance).
 */
public interface SelectWaiter {
}
