/*
 * Callback invoked with each entry just before its removal from a linked map.
 */
package unnamed;

/**
 * Told by IterableLinkedMap about an entry before it is unlinked.
 */
public interface EntryRemovalListener {
    void onEntryRemoved(LinkedEntry entry);
}
