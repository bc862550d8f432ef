/*
 * Requests the emoji font for EmojiCompat. load stores the callback under the shared lock and
 * queues the work on the inherited executor; that work uses fetchFont, and cleanUp drops the
 * callback afterwards. The executor must be set before load is called.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji font of a font request for EmojiCompat on its executor (ModeRunnable kind 7
 * builds the metadata from it); the callback is read and cleared under lock.
 */
public final class FontMetadataLoader extends FontLoader implements FontLoadStrategy {
    public final Context context;
    public final FontRequest request;
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public FontMetadataLoader(Context context, FontRequest request) {
        // Only the application context is kept, so a loader that outlives an activity does not
        // hold on to it.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        synchronized (lock) {
            this.callback = callback;
        }
        // The callback is stored before the task is queued, so the task always finds it set.
        executor.execute(new ModeRunnable(this, (byte) 7));
    }

    /**
     * The first font the provider returns for the request.
     */
    public FontsContractCompat.FontInfo fetchFont() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        // Any status other than OK fails with the code in the message. An OK result that carries
        // no fonts also fails.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /**
     * Drops the callback once a load has finished.
     */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
