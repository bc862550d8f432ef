/*
 * Has one method: start a metadata load and report its outcome to the given callback.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji metadata and reports to the callback (EmojiCompat's metadata repo loader).
 */
public interface FontLoadStrategy {
    void load(EmojiCompat.MetadataRepoLoaderCallback callback);
}
