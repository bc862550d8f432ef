/*
 * Holds an entry, a completion object and a kind tag together for a later run.
 */
package unnamed;

/**
 * The run of entry as a coroutine block (kind 1); its result is entry's future.
 */
public final class EntryRunner {
    public final CacheEntry entry;
    public final Object completion;
    public final byte kind;

    public EntryRunner(CacheEntry entry, Object completion, byte kind) {
        this.entry = entry;
        this.completion = completion;
        this.kind = kind;
    }
}
