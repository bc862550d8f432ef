package unnamed;

/**
 * The host a ModeRunnable can be made for. No member is called.
 */
public interface TaskHost {
}
