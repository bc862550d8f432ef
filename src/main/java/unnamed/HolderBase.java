package unnamed;

/**
 * Base of BooleanFlagHolder; declares nothing itself.
 */
public abstract class HolderBase {
}
