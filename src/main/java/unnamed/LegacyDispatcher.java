package unnamed;

/**
 * SdkDispatcher's dispatcher below API 34.
 */
public final class LegacyDispatcher extends PlatformDispatcher {
}
