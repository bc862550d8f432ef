/*
 * Concrete IntHolder that only forwards its starting value to the parent.
 */
package unnamed;

public final class IntBase
  extends IntHolder
{
  public IntBase(int defaultValue)
  {
    super(defaultValue);
  }
}
