/*
 * When run, decides whether OptionScreen shows an update dialog by comparing the current version
 * code with a minimum and a latest version. Below the minimum, a dialog that cannot be cancelled
 * is shown. Below only the latest, a dismissible dialog appears unless the user has already
 * dismissed that latest version, which is recorded in the offline_update preferences. Nothing is
 * shown once the activity is finishing or destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import de.TELVORIO.HumanDesignOffline.OptionScreen;

public final class VersionCheckTask implements Runnable {
  public final OptionScreen activity;
  public final long currentVersion;
  public final long minVersion;
  public final long latestVersion;
  public final String versionName;

  public VersionCheckTask(
      OptionScreen activity,
      long currentVersion,
      long minVersion,
      long latestVersion,
      String versionName,
      ChartHelpers manager) {
    this.activity = activity;
    this.currentVersion = currentVersion;
    this.minVersion = minVersion;
    this.latestVersion = latestVersion;
    this.versionName = versionName;
  }

  @Override
  public final void run() {
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      // The minimum check comes first, so a version below both limits gets only the forced dialog;
      // with current 5, minimum 6 and latest 8, the dismissible dialog never appears.
      if (currentVersion < minVersion) {
        // App ist veraltet -> Nicht wegklickbar!
        DialogBuilder builder = new DialogBuilder(activity);
        DialogItemData params = (DialogItemData) builder.params;
        builder.setTitle(2131955488);
        params.message = params.context.getText(2131951852);
        params.cancelable = false;
        builder.setPositiveButton(2131951783, new UpdateClickListener(activity, (byte) 1));
        builder.show();
      } else if (currentVersion < latestVersion) {
        // Neues Update verfügbar -> Prüfe, ob der Nutzer bereits gepennt hat
        SharedPreferences prefs = activity.getSharedPreferences("offline_update", Context.MODE_PRIVATE);
        // An absent preference reads as 0, so before any dismissal every newer version is offered;
        // with 12 stored, latest 12 stays silent while latest 13 shows the dialog.
        long dismissedVersion = prefs.getLong("dismissed_version", 0);

        // Anzeigen nur, wenn wir diesen Dialog für diese neue Version noch nicht abgelehnt haben
        if (dismissedVersion < latestVersion) {
          // App hat ein Update -> Wegklickbar
          DialogBuilder builder = new DialogBuilder(activity);
          builder.setTitle(2131954658);
          // versionName fills the format argument of the message string.
          String message = activity.getString(2131954657, versionName);
          ((DialogItemData) builder.params).message = message;
          builder.setPositiveButton(2131954655, new UpdateClickListener(activity, (byte) 0));
          // DismissUpdateListener receives the preferences and the latest version this dialog
          // offers.
          builder.setNegativeButton(2131954656, new DismissUpdateListener(prefs, latestVersion));
          builder.show();
        }
      }
    }
    int defaultCode = OptionScreen.DEFAULT_CODE;
    // Logged on every run, whether or not a dialog appeared.
    Log.d("AppBlocker", "Versionsprüfung abgeschlossen.");
  }
}
