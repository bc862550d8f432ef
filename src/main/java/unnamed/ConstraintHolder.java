package unnamed;

/**
 * The tracker of the battery level (not low).
 */
public final class ConstraintHolder extends ServiceLocator {
}
