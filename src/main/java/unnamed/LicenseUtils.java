/*
 * Checks on the device alone whether a stored offline licence code and its token still match.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local view of the offline licence kept in the "offline_license" preferences.
 */
public final class LicenseUtils {

    /**
     * True only while a code and a token are stored and the token still verifies to that code.
     * Whether the server still accepts it is checked separately (StringUtils.isUnlocked).
     */
    public static boolean hasLicense(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("offline_license", 0);
        String code = prefs.getString("code", null);
        String token = prefs.getString("token", null);
        // A missing code or token gives false, and so does a verifyToken result that is null or a
        // different string, because code.equals then fails.
        return code != null && token != null && code.equals(StringUtils.verifyToken(context, token));
    }
}
