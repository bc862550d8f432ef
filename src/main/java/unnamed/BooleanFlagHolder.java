/*
 * Immutable holder of one boolean flag, set once by the constructor.
 */
package unnamed;

public final class BooleanFlagHolder extends HolderBase {
  public final boolean enabled;

  public BooleanFlagHolder(boolean enabled) {
    this.enabled = enabled;
  }
}
