/*
 * Carries the context that a background emoji font load needs.
 */
package unnamed;

import android.content.Context;

/**
 * The context an emoji font is loaded for in the background (TaskRunnable kind 2).
 */
public final class EmojiHolder {
    public final Context context;

    public EmojiHolder(Context context) {
        this.context = context;
    }
}
