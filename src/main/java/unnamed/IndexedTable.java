/*
 * Holds an index, a node, an int matrix and a node array.
 */
package unnamed;

public final class IndexedTable {

    public int index;
    public IndexedTableNode node;
    public int[][] matrix;
    public IndexedTableNode[] nodes;

}
