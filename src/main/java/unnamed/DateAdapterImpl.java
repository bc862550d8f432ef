/*
 * A subclass that adds nothing; it only forwards the target class to DateAdapter.
 */
package unnamed;

/**
 * The DateAdapter of java.util.Date itself: dates pass through unchanged.
 */
public final class DateAdapterImpl extends DateAdapter {
    public DateAdapterImpl(Class clazz) {
        super(clazz);
    }
}
