/*
 * Subclass of ChartSettings that adds no members of its own.
 */
package unnamed;

public final class ViewAnimatorHelper extends ChartSettings {
}
