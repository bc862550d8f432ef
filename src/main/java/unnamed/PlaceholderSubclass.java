package unnamed;

/**
 * Declares no members of its own. All behavior comes from Api34PlatformDispatcher.
 */
public final class PlaceholderSubclass extends Api34PlatformDispatcher {
}
