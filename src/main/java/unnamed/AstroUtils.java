package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class AstroUtils {
    /**
     * Same object as SynchronizedFormat.LOCK, so synchronizing on either excludes the other.
     */
    public static final Object CACHE_LOCK = SynchronizedFormat.LOCK;

    /**
     * Every toJulianDay call overwrites this value.
     */
    public static double cachedResult;


    /**
     * Liefert Jahr, Monat (0-basiert) und Tag, um einen Tag verschoben, wenn
     * die Stunde zwischen 23 und 0 Uhr wechselt; sonst null.
     */
    public static int[] shiftDayBoundary(String timeZoneID, int year, int month, int day,
                            int minutes, int requestedHour, int wrapTargetHour) {
        // Only the 23 to 0 and 0 to 23 pairs move the date; any other pair returns null.
        if (requestedHour == 23 && wrapTargetHour == 0
                || requestedHour == 0 && wrapTargetHour == 23) {
            Calendar calLocal = Calendar.getInstance();
            // An unknown zone ID falls back to GMT.
            calLocal.setTimeZone(TimeZone.getTimeZone(timeZoneID));
            calLocal.set(year, month, day, wrapTargetHour, minutes, 0);
            calLocal.set(Calendar.MILLISECOND, 0);
            // From 23 to 0, day 31 of month 11 rolls to the next year, month 0, day 1.
            calLocal.add(Calendar.DATE, requestedHour == 23 ? 1 : -1);
            int[] result = new int[3];
            result[0] = calLocal.get(Calendar.YEAR);
            result[1] = calLocal.get(Calendar.MONTH);
            result[2] = calLocal.get(Calendar.DATE);
            return result;
        }
        return null;
    }

    /**
     * Bringt eine Winkeldifferenz, die über die 0°/360°-Grenze geht,
     * zurück (Schwelle ±272°).
     */
    public static double normalizeAngle(double angle) {
        // A single 360 shift: 300 becomes -60, 200 stays, and inputs beyond ±632 stay outside
        // ±272.
        if (angle < -272.0D)
            return angle + 360.0D;
        if (angle > 272.0D)
            return angle - 360.0D;
        return angle;
    }

    /**
     * Verschiebt startLon schrittweise, bis der erste von timeFunc gelieferte
     * Wert targetDT entspricht. Bei Fehlern wird der zuletzt erreichte Wert
     * zurückgegeben.
     */
    public static double solveLongitude(double targetDT, double startLon,
                                 MultiTargetDispatcher timeFunc, String logTag) {
        double[] posBuf = new double[6];
        StringBuffer errBuf = new StringBuffer();
        try {
            timeFunc.formatDouble(startLon, errBuf, posBuf);
        } catch (Exception e) {
            System.err.println("[Datum] " + logTag + ": SwissEph-Fehler beim "
                    + "Startpunkt: " + e);
            return startLon;
        } catch (Error e) {
            System.err.println("[Datum] " + logTag + ": SwissEph-Fehler beim "
                    + "Startpunkt: " + e);
            return startLon;
        }

        double lon = startLon;
        // The sign of diff sets the direction of each step.
        double diff = normalizeAngle(targetDT - posBuf[0]);
        double[] tolSteps = {
                1.0D, 0.1D, 0.01D, 0.001D, 0.0001D, 1.0E-5D, 1.0E-6D,
                1.0E-7D, 1.0E-8D, 1.0E-9D
        };
        double[] stepSizes = {
                1.0D, 0.1D, 0.01D, 0.001D, 0.0001D, 1.0E-5D, 1.0E-6D,
                1.0E-7D, 1.0E-8D, 1.0E-9D
        };
        final double tolerance = 1.0E-10D;
        final int maxIterations = 1000;
        // Stops at |diff| ≤ 1e-10 or after 1000 steps; every failure returns the last lon instead
        // of throwing.
        for (int iter = 1; Math.abs(diff) > tolerance; iter++) {
            if (iter > maxIterations) {
                System.err.println("[Datum] " + logTag + ": Konvergenz nach "
                        + maxIterations + " Iterationen abgebrochen, "
                        + "diff=" + diff);
                return lon;
            }
            // Takes the first ladder value not above |diff|: 0.35 steps 0.1, 3 steps 1, and
            // anything below 1e-9 steps 1e-9.
            double step = stepSizes[stepSizes.length - 1];
            for (int i = 0; i < tolSteps.length; i++) {
                if (Math.abs(diff) >= tolSteps[i]) {
                    step = stepSizes[i];
                    break;
                }
            }
            double direction = Math.signum(diff);
            lon = lon + direction * step;
            try {
                timeFunc.formatDouble(lon, errBuf, posBuf);
            } catch (Exception e) {
                System.err.println("[Datum] " + logTag + ": SwissEph-Fehler "
                        + "bei Iteration " + iter + ": " + e);
                return lon;
            } catch (Error e) {
                System.err.println("[Datum] " + logTag + ": SwissEph-Fehler "
                        + "bei Iteration " + iter + ": " + e);
                return lon;
            }
            diff = normalizeAngle(targetDT - posBuf[0]);
        }
        return lon;
    }

    /**
     * Wandelt ein Julianisches Datum in einen java.util.Calendar in der
     * angegebenen Zeitzone um und addiert den Offset dieser Zeitzone.
     *
     * @param jd Das Julianische Datum, das umgewandelt werden soll
     * @param timeZone Die Zeitzone, in der das Ergebnis liegen soll
     * @return Ein Calendar, der dieses Datum darstellt
     */
    public static Calendar toCalendar(double jd, TimeZone timeZone) {
        JulianDate jdTarget = new JulianDate(jd);
        final double timeOfDay = jdTarget.hours;
        final int hour = (int) timeOfDay;
        // The fraction becomes minutes, truncated: 14.75 gives 14:45, and seconds are dropped.
        final int minute = (int) ((timeOfDay - (int) timeOfDay) * 60.0D);
        int calSorted = jdTarget.day;
        // Calendar months are 0-based, hence the minus one.
        final int month = jdTarget.month - 1;
        final int year = jdTarget.year;

        Calendar lastCal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        lastCal.set(year, month, calSorted, hour, minute, 0);
        lastCal.set(Calendar.MILLISECOND, 0);
        lastCal.setTimeZone(timeZone);
        // The instant becomes the GMT time plus the zone offset: with +1 h, 12:00 GMT yields 13:00
        // GMT.
        lastCal.add(Calendar.MILLISECOND,
                lastCal.getTimeZone().getOffset(lastCal.getTimeInMillis()));
        return lastCal;
    }

    /**
     * Sucht ab geoLon - 92 mit solveLongitude den Wert, an dem dtUT erreicht
     * wird.
     *
     * @param initSetting Einstellungen, bei null die Standardwerte
     */
    public static double getDesignTime(double dtUT, double geoLon, Ephemeris initSetting) {
        // A null setting is replaced by the defaults before z() runs.
        if (initSetting == null) {
            initSetting = SynchronizedFormat.createDefault();
        }

        initSetting.close();

        final MultiTargetDispatcher timeFunc = new MultiTargetDispatcher(initSetting, (byte) 3);
        // 180 - 88 = 92, so geoLon 10 starts the search at -82.
        final double ltReferenceDegree = 180.0D - 88.0D;

        return AstroUtils.solveLongitude(dtUT, geoLon - ltReferenceDegree, timeFunc, "getDesignTime");
    }

    /**
     * Berechnet das Julianische Datum aus einem Calendar über JulianDate.h().
     * Das Ergebnis wird zusätzlich in cachedResult abgelegt.
     *
     * @param cal Der Calendar, der das Datum beschreibt
     * @return JD
     */
    public static double toJulianDay(Calendar cal) {
        final Date calTarget = cal.getTime();
        final long millis = calTarget.getTime();
        final TimeZone tmTimezone = cal.getTimeZone();
        // The offset at the calendar's instant, DST included; subtracting it makes the fields read
        // UTC.
        final int timezoneOffset = tmTimezone.getOffset(millis);
        int offset = timezoneOffset * -1;

        // Mutates the caller's calendar until the restore below, so it must not be used elsewhere
        // during the call.
        cal.add(Calendar.MILLISECOND, offset);
        final int year = cal.get(Calendar.YEAR);
        final int month = cal.get(Calendar.MONTH) + 1;
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int hr = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);
        final int second = cal.get(Calendar.SECOND);
        // 14:30:36 gives 14.51 hours; milliseconds are ignored.
        final double decimalHours = hr + minute / 60.0D + second / 3600.0D;
        cachedResult = JulianDate.h(year, month, day, decimalHours, true);

        // Adding back the same offset restores the caller's instant exactly.
        cal.add(Calendar.MILLISECOND, -offset);
        return cachedResult;

    }

    /**
     * @param jahr      Target Year
     * @param monat     Target Month (1-12)
     * @param tag       Target Day
     * @param std       Hour
     * @param min       Minute
     * @param timezone  Zeitzone als String
     * @return JD
     */
    public static Double julianDayOf(int jahr, int monat, int tag, int std, int min, String timezone) {
        // Month is 1-based here and is converted for Calendar.
        Calendar calGMT = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calGMT.set(jahr, monat - 1, tag, std, min, 0);
        calGMT.set(Calendar.MILLISECOND, 0);

        return toJulianDay(calGMT);
    }

    /**
     * @return JD der aktuellen Zeit
     */
    public static double currentJulianDay() {
        // Uses the default zone and also overwrites cachedResult.
        return toJulianDay(Calendar.getInstance());
    }
}
