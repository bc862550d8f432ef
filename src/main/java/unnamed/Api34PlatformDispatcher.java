package unnamed;

/**
 * SdkDispatcher's dispatcher from API 34 on (PlaceholderSubclass); it adds nothing to its base.
 */
public class Api34PlatformDispatcher extends PlatformDispatcher {
}
