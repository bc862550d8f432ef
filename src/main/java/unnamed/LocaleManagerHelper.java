/*
 * Static wrappers that each do a single cast and forward to a newer platform call.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import android.app.LocaleManager;
import android.os.Bundle;
import android.os.LocaleList;

/**
 * Calls that exist only on newer platforms (API 33 for the locale manager, API 34 for typed
 * parcelables), kept apart so older platforms never load them.
 */
public final class LocaleManagerHelper {
    /**
     * The manager arrives as Object and is cast here, so the callers' signatures never name
     * LocaleManager.
     */
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }

    public static Object getParcelable(Bundle bundle, String key) {
        // Typed lookup that returns null when the key has no value.
        return bundle.getParcelable(key, ActivityResult.class);
    }
}
