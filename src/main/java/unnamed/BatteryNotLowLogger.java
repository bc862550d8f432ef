package unnamed;

public abstract class BatteryNotLowLogger {
    /**
     * The tag is created once when the class loads and is shared by every use.
     */
    public static final String TAG = Logger.f("BatteryNotLowTracker");
}
