/*
 * An immutable bundle of the three arguments needed to start a coroutine; nothing runs here, the
 * values are only stored for the launcher.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

/**
 * A coroutine to be launched: the context it runs in, how it starts and its block (what
 * kotlinx's launch takes). AsyncUtils.toFuture launches it.
 */
public final class CoroutineBuilder {
    public final CoroutineContext context;
    public final CoroutineStart start;
    public final EntryRunner block;

    public CoroutineBuilder(CoroutineContext context, CoroutineStart start, EntryRunner block) {
        this.context = context;
        this.start = start;
        this.block = block;
    }
}
