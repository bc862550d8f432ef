/*
 * Holds an EmojiCompat host plus two volatile slots that start as null and are filled by other
 * code.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

public final class ComponentHolder {

    public final EmojiCompat host;

    public volatile EmojiProcessor lazyState;

    public volatile EmptyChartState lazyValue;

    public ComponentHolder(EmojiCompat lockHost) {
        this.host = lockHost;
    }
}
