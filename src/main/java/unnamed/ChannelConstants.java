/*
 * Holds only static constants; each Symbol is one instance shared by every channel, and the text
 * passed to it, not the field name, is what it shows when printed, so EMPTY shows as
 * NO_RECEIVE_RESULT.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * The cells per channel segment and the states a channel cell can be in (kotlinx's
 * BufferedChannel constants).
 */
public final class ChannelConstants {
    public static final int SEGMENT_SIZE = 32;
    public static final Symbol BUFFERED = new Symbol("BUFFERED");
    public static final Symbol EMPTY = new Symbol("NO_RECEIVE_RESULT");
    public static final Symbol WAITING = new Symbol("IN_BUFFER");
    public static final Symbol RESUMING = new Symbol("RESUMING_BY_RCV");
    public static final Symbol INTERRUPTED = new Symbol("INTERRUPTED_RCV");
    public static final Symbol DONE_RCV = new Symbol("DONE_RCV");
    public static final Symbol CHANNEL_CLOSED = new Symbol("CHANNEL_CLOSED");
}
