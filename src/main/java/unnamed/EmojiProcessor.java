package unnamed;

/**
 * The emoji processor that ComponentHolder (EmojiCompat's holder of its loaded state) keeps.
 * emoji2's own EmojiProcessor does this work inside the real EmojiCompat and is not public; the
 * app calls no member of it.
 */
public final class EmojiProcessor {
}
