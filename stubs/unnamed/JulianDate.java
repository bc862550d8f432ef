/*
 * The constructor always reads the day in the Gregorian calendar, while h can also build one from
 * a Julian-calendar date.
 */
package unnamed;

import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.IntByReference;

/**
 * Stand-in for the date class of the Swiss Ephemeris Java API: a Julian day split into calendar
 * date and hours (Gregorian calendar), and the reverse. Both directions hand on to Debian's
 * libswe (swe_revjul, swe_julday) through JNA, see Ephemeris.
 */
public final class JulianDate {
    public final int year;
    public final int month;
    public final int day;
    public final double hours;

    public JulianDate(double jd) {
        IntByReference y = new IntByReference(), m = new IntByReference(), d = new IntByReference();
        DoubleByReference h = new DoubleByReference();
        Ephemeris.SWE.swe_revjul(jd, 1, y, m, d, h);
        year = y.getValue();
        month = m.getValue();
        day = d.getValue();
        hours = h.getValue();
    }

    /** Julian day of a date (month 1 to 12) and decimal hour, Gregorian or Julian calendar. */
    public static double h(int year, int month, int day, double hours, boolean gregorian) {
        return Ephemeris.SWE.swe_julday(year, month, day, hours, gregorian ? 1 : 0);
    }
}
