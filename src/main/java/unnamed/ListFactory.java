/*
 * Factory that returns a fresh, empty collection or map on each call.
 */
package unnamed;

/**
 * Makes a new empty collection or map (Gson's ObjectConstructor for the default implementations).
 */
public interface ListFactory {
    Object newCollection();
}
