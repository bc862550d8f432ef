package unnamed;

/**
 * What ContextElement2 carries. No member is called.
 */
public interface ContextHolder {
}
