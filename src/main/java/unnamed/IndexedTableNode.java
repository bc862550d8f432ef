package unnamed;

/**
 * The node type of IndexedTable. No member is called.
 */
public interface IndexedTableNode {
}
