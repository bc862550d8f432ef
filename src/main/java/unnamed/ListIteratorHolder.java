package unnamed;

/**
 * The iterator of a channel (kotlinx's ChannelIterator). No member is called.
 */
public interface ListIteratorHolder {
}
