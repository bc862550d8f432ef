package unnamed;

/**
 * The type of k90.context. No member is called.
 */
public interface du {
}
