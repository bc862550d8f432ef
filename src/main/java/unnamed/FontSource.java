/*
 * Looks for an emoji font provider among system apps. For the first one found it wraps a
 * FontRequest in a FontMetadataLoader; find returns that or null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import androidx.core.provider.FontRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A font request for the emoji font and its metadata loader (a FontLoader that is also a
 * FontLoadStrategy).
 */
public final class FontSource {
    public final Object loader;

    public FontSource(Object loader) {
        this.loader = loader;
    }

    /**
     * The emoji font of the system's emoji font provider, or null when the device has none.
     */
    public static FontSource find(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Asks the package manager for every content provider that answers the emoji-font load
        // action.
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo resolveInfo : providers) {
            ProviderInfo provider = resolveInfo.providerInfo;
            // Providers with no info, or not installed as system apps, are skipped, so a
            // user-installed app never serves the font.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                // Each signing certificate becomes a byte array, and together they form the single
                // certificate set the FontRequest is given.
                byte[][] certificates = new byte[signatures.length][];
                for (int i = 0; i < signatures.length; i++) {
                    certificates[i] = signatures[i].toByteArray();
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                        Collections.singletonList(Arrays.asList(certificates)));
                return new FontSource(new FontMetadataLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                // If the provider's package cannot be looked up, the search ends here with null
                // and later providers are not tried.
                return null;
            }
        }
        return null;
    }
}
