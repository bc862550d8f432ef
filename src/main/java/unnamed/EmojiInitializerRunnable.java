/*
 * Loads EmojiCompat when it has been configured, inside a named trace section that finally closes
 * even if loading throws.
 */
package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInitializerRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        }
        finally {
            Trace.endSection();
        }
    }
}
