package unnamed;

/**
 * Marks a mutable list iterator (Kotlin's KMutableListIterator).
 */
public interface IndexedIterator {
}
