/*
 * Base for date adapters. It holds a shared DATE_FACTORY built for java.util.Date, and an
 * adjustDate hook that by default returns its input as is.
 */
package unnamed;

import java.util.Date;

public abstract class DateAdapter {
    public static final DateAdapterImpl DATE_FACTORY;

    static {
        DATE_FACTORY = new DateAdapterImpl(Date.class);
    }

    public DateAdapter(final Class clazz) {
    }

    public Date adjustDate(final Date date) {
        return date;
    }
}
