package unnamed;

/**
 * Plain mutable holder; nothing here keeps its four fields consistent.
 */
public final class IndexedTable {

    public int index;
    public jh0 node;
    public int[][] matrix;
    public jh0[] nodes;

}
