/*
 * Serializable mutable boolean holder whose text form is just the flag.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanValue
  implements Serializable
{
  public boolean enabled;

  @Override
  public final String toString()
  {
    return String.valueOf(enabled);
  }
}
