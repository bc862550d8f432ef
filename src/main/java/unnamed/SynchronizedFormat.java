/*
 * Ephemeris subclass whose overridden calls and both factories run under one static LOCK shared by
 * all instances. These calls therefore never overlap across instances, and a long calc on one
 * instance blocks the others.
 */
package unnamed;

public final class SynchronizedFormat extends Ephemeris {
    public static final Object LOCK = new Object();

    public static SynchronizedFormat createDefault() {
        SynchronizedFormat synchronizedFormat;
        // Creation also takes the lock, so a constructor never runs while another call holds it.
        synchronized (LOCK) {
            synchronizedFormat = new SynchronizedFormat(null);
        }
        return synchronizedFormat;
    }

    public static SynchronizedFormat createWithName(String str) {
        SynchronizedFormat synchronizedFormat;
        synchronized (LOCK) {
            synchronizedFormat = new SynchronizedFormat(str);
        }
        return synchronizedFormat;
    }

    public SynchronizedFormat(String str) {
        super(str);
    }

    @Override
    public final void close() {
        synchronized (LOCK) {
            super.close();
        }
    }

    @Override
    public final void setParameters(double first, double second) {
        synchronized (LOCK) {
            super.setParameters(first, second);
        }
    }

    @Override
    public final int calc(double time, int body, int flags, double[] results, StringBuffer stringBuffer) {
        int result;
        synchronized (LOCK) {
            // calc replaces a null buffer with a fresh one before calling the superclass; calcUt
            // passes its buffer through as given.
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
            }
            result = super.calc(time, body, flags, results, stringBuffer);
        }
        return result;
    }

    @Override
    public final int calcUt(double time, int body, int flags, double[] results, StringBuffer stringBuffer) {
        int result;
        synchronized (LOCK) {
            result = super.calcUt(time, body, flags, results, stringBuffer);
        }
        return result;
    }

    @Override
    public final String getPlanetName(int body) {
        String name;
        synchronized (LOCK) {
            name = super.getPlanetName(body);
        }
        return name;
    }

    @Override
    public final void shutdown() {
        synchronized (LOCK) {
            // close takes LOCK again while it is already held; Java monitors are reentrant, so
            // this nesting does not deadlock.
            close();
        }
    }
}
