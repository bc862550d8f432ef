/*
 * Bundles what a callbackFlow-style producer needs: the block, its context, the capacity, and the
 * overflow policy.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow whose values a producer block sends into a channel (kotlinx's callbackFlow): the block,
 * the context it runs in, the channel capacity and what a full channel does.
 */
public final class ProducedFlow {
    public final ContextOperation block;
    public final CoroutineContext context;
    /**
     * The channel buffer size that the produced values pass through.
     */
    public final int capacity;
    /**
     * Tells what a send does when the buffer is full: suspend, drop the oldest value, or drop the
     * latest.
     */
    public final BufferOverflow onBufferOverflow;

    public ProducedFlow(ContextOperation block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.block = block;
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }
}
