/*
 * The ephemeris path is set on a thread only when it differs from that thread's last one, and the
 * observer is re-sent only for topocentric requests. libswe's message is copied into err only when
 * it is non-empty, so an earlier message stays otherwise.
 */
package unnamed;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.ptr.DoubleByReference;
import com.sun.jna.ptr.IntByReference;

/**
 * Stand-in for the Swiss Ephemeris Java API (the ephemeris object that SynchronizedFormat
 * extends). It does no astronomy of its own: every call hands on to Debian's Swiss Ephemeris C
 * library (package libswe2.0, data files from swe-basic-data) through JNA.
 *
 * libswe keeps its settings per thread, so the path and the observer are kept here and applied
 * on the thread that calls calc or calcUt.
 */
public class Ephemeris {
    /** Folder of Debian's ephemeris files (package swe-basic-data). */
    static final String SYSTEM_PATH = "/usr/share/libswe/ephe";
    static final int TOPOCENTRIC = 32 * 1024;

    /** The functions of libswe that the app uses. */
    interface Swe extends Library {
        void swe_set_ephe_path(String path);
        void swe_set_topo(double lon, double lat, double alt);
        int swe_calc(double et, int body, int flags, double[] xx, byte[] err);
        int swe_calc_ut(double ut, int body, int flags, double[] xx, byte[] err);
        void swe_get_planet_name(int body, byte[] name);
        void swe_close();
        double swe_julday(int year, int month, int day, double hours, int gregorian);
        void swe_revjul(double jd, int gregorian, IntByReference year, IntByReference month,
                        IntByReference day, DoubleByReference hours);
    }

    static final Swe SWE = Native.load("swe", Swe.class);

    /** The path last set on each thread, so it is set once per thread and path. */
    static final ThreadLocal<String> APPLIED_PATH = new ThreadLocal<>();

    private final String path;
    private double observerLon, observerLat;
    private boolean observerSet;

    /**
     * The given folder is searched first, then Debian's folder; null searches Debian's only.
     */
    public Ephemeris(String folder) {
        this.path = folder == null ? SYSTEM_PATH : folder + ":" + SYSTEM_PATH;
    }

    /** Sets the observer for topocentric positions (altitude 0). */
    public void setParameters(double lon, double lat) {
        observerLon = lon;
        observerLat = lat;
        observerSet = true;
    }

    /** Position at a Julian day in Ephemeris Time; returns the flags used, or -1 on error. */
    public int calc(double et, int body, int flags, double[] xx, StringBuffer err) {
        return call(false, et, body, flags, xx, err);
    }

    /** Position at a Julian day in Universal Time; returns the flags used, or -1 on error. */
    public int calcUt(double ut, int body, int flags, double[] xx, StringBuffer err) {
        return call(true, ut, body, flags, xx, err);
    }

    private int call(boolean ut, double jd, int body, int flags, double[] xx, StringBuffer err) {
        if (!path.equals(APPLIED_PATH.get())) {
            SWE.swe_set_ephe_path(path);
            APPLIED_PATH.set(path);
        }
        if ((flags & TOPOCENTRIC) != 0 && observerSet) {
            SWE.swe_set_topo(observerLon, observerLat, 0);
        }
        byte[] message = new byte[256];
        int result = ut ? SWE.swe_calc_ut(jd, body, flags, xx, message)
                : SWE.swe_calc(jd, body, flags, xx, message);
        String text = Native.toString(message);
        if (err != null && !text.isEmpty()) {
            err.setLength(0);
            err.append(text);
        }
        return result;
    }

    public String getPlanetName(int body) {
        byte[] name = new byte[256];
        SWE.swe_get_planet_name(body, name);
        return Native.toString(name);
    }

    /** Closes the files and, like libswe, forgets the observer and the sidereal mode. */
    public void close() {
        SWE.swe_close();
        observerSet = false;
    }

    public void shutdown() {
        close();
    }
}
