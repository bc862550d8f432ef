/*
 * Callbacks for reaching a scroll limit and for ongoing scroll positions.
 */
package unnamed;

public interface ScrollListener {
    public void onScrollLimit(int scrollDirection, int currTop, int limitReached, boolean xAxe);
    public void onScrollProgress(int currentScroll, int currentTop, int currentBottom, int anotherBottom);
}
