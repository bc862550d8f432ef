/*
 * Runs one of several startup jobs, chosen by the action byte given at construction. Action 2
 * starts a one-thread executor that runs a new task with action 3. Action 3 falls to the default
 * branch, so the profile write runs off the caller's thread. Action 1 syncs app locales through
 * the storage helper. Action 0, on API 33 and later, hands the app's stored locales to the
 * framework once and then marks the check as done.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ComponentTask implements Runnable
{
    public final byte action;
    public final Context context;

    public ComponentTask(final Context context, final byte action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        final byte action = this.action;
        final Context context = this.context;
        switch (action) {
            default: {
                // Action 3 and any value not listed write the profile through androidx
                // ProfileInstaller on whatever thread runs this task.
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                break;
            }
            case 2: {
                // Runs the default task on a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new ComponentTask(context, (byte)3));
                break;
            }
            case 1: {
                AppLocalesStorage.syncLocales(context);
                break;
            }
            case 0: {
                final int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED. The holder service acts as a
                    // marker, so once it is enabled, later runs skip the migration.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat locales;
                        if (sdkInt >= 33) {
                            final Object localeManager = AppLocalesStorage.getLocaleManager();
                            if (localeManager != null) {
                                // Reads the locales the framework already holds for this app.
                                final LocaleList localeList = LocaleManagerHelper.getApplicationLocales(localeManager);
                                locales = new LocaleListCompat(new LocaleListWrapper(localeList));
                            }
                            else {
                                locales = LocaleListCompat.EMPTY;
                            }
                        }
                        else {
                            locales = AppLocalesStorage.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListCompat.EMPTY;
                            }
                        }
                        // Hands the locales stored by the app to the framework when it has none
                        if (locales.localeList.locales.isEmpty()) {
                            // The tag string comes from the app's own storage, and
                            // LocaleList.forLanguageTags splits its comma-separated tags into a
                            // list.
                            final String languageTags = ObjectUtils.readStoredLocales(context);
                            final Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                LocaleManagerHelper.setApplicationLocales(localeService, LocaleList.forLanguageTags(languageTags));
                            }
                        }
                        // Enables the marker component with flag 1, DONT_KILL_APP, so the process
                        // keeps running and the migration does not repeat.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every action-0 run, including below API 33, where nothing is migrated.
                AppLocalesStorage.frameworkSyncChecked = true;
                break;
            }
        }
    }
}
