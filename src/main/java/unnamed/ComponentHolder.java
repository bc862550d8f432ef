package unnamed;

public final class ComponentHolder {

    public final EmojiCompatHolder host;

    /**
     * Volatile, so a write from one thread is seen by others without locking.
     */
    public volatile ul lazyState;

    public volatile EmptyChartState lazyValue;

    public ComponentHolder(EmojiCompatHolder lockHost) {
        this.host = lockHost;
    }
}
