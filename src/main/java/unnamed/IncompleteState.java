package unnamed;

/**
 * Marks a state that is not final yet (kotlinx's Incomplete).
 */
public interface IncompleteState {
}
