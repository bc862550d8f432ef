/*
 * Immutable holder; the value is fixed at construction.
 */
package unnamed;

/**
 * Holds an int default value; IntBase passes it on.
 */
public class IntHolder {
    public final int defaultValue;

    public IntHolder(int defaultValue) {
        this.defaultValue = defaultValue;
    }
}
