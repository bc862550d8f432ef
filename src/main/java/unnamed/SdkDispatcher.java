/*
 * Picks one PlatformDispatcher at class load from the SDK level: PlaceholderSubclass when the
 * level is unknown (null) or 34 and above, and LegacyDispatcher below that.
 */
package unnamed;

public abstract class SdkDispatcher {
    public static final unnamed.PlatformDispatcher dispatcher;

    static {
        java.lang.Integer num = VersionInfo.sdkInt;
        if (num == null || num.intValue() >= 34) {
            dispatcher = new unnamed.PlaceholderSubclass();
        } else {
            dispatcher = new unnamed.LegacyDispatcher();
        }
    }

    public SdkDispatcher() {
    }

    public SdkDispatcher(int i) {
    }
}
