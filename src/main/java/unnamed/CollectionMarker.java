package unnamed;

/**
 * Marks a Kotlin collection type (Kotlin's KMappedMarker).
 */
public interface CollectionMarker {
}
