/*
 * Keeps the app's chosen locales in step with the framework: syncLocales picks a path by platform
 * level and runs at most once per process, while each instance only sets up one activity's
 * delegate through load and then apply.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * The app's own choice of locales and its sync with the framework (AppCompatDelegate's locale
 * storage); an instance sets up one activity's delegate.
 */
public final class AppLocalesStorage {
    /** The locales the app asked for, or null before any were read or set. */
    public static unnamed.LocaleListCompat requestedLocales;
    /** Set once the stored locales have been handed to the framework (API 33 and up). */
    public static boolean frameworkSyncChecked;
    private static Context appContext;

    public final AppCompatDelegate delegate;

    public AppLocalesStorage(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    /** The platform LocaleManager, or null before any context is known. */
    public static Object getLocaleManager() {
        // "locale" is the platform's LocaleManager service name; it is returned as a plain Object,
        // and the result is null until syncLocales has stored a context.
        return appContext == null ? null : appContext.getSystemService("locale");
    }

    /** Makes the locales stored by the app and those the framework holds agree, once per process. */
    public static void syncLocales(Context context) {
        // The application context is kept rather than the given one, so the static field does not
        // hold on to an activity.
        appContext = context.getApplicationContext();
        // From API 33 the framework holds the locales itself, so ComponentTask runs the hand-over
        // there, guarded by frameworkSyncChecked.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!frameworkSyncChecked) {
                new ComponentTask(context, (byte) 0).run();
            }
        } else if (requestedLocales == null) {
            requestedLocales = unnamed.LocaleListCompat.forLanguageTags(ObjectUtils.readStoredLocales(context));
            if (!requestedLocales.localeList.locales.isEmpty()) {
                // An empty stored list leaves the locales alone; otherwise the list goes from this
                // app's LocaleListCompat to androidx's through language tags, so a list such as
                // "de-DE,en" reaches AppCompatDelegate in the same order.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(requestedLocales.localeList.locales.toLanguageTags()));
            }
        }
    }

    /**
     * Call before apply, because appcompat needs its view factory installed before the delegate's
     * onCreate.
     */
    public final void load() {
        delegate.installViewFactory();
    }

    public final void apply() {
        delegate.onCreate(null);
    }
}
