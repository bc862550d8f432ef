package unnamed;

/**
 * Base of SdkDispatcher's dispatchers, one per platform range.
 */
public abstract class PlatformDispatcher {
}
