/*
 * Value object for a constraint that was not met, identified only by an integer reason code.
 */
package unnamed;

public final class UnmetConstraint extends ConstraintState
{
  public final int reason;

  public UnmetConstraint(int reason)
  {
    this.reason = reason;
  }

  @Override
  public final boolean equals(Object other)
  {
    // Two instances are equal exactly when their reason codes match. hashCode uses the same code,
    // so equal values hash alike.
    if (this == other) {
      return true;
    }

    if (!(other instanceof UnmetConstraint)) {
      return false;
    }

    int p = this.reason;
    int q = ((UnmetConstraint) other).reason;
    return p == q;
  }

  @Override
  public final int hashCode()
  {
    return Integer.hashCode(this.reason);
  }

  @Override
  public final String toString()
  {
    String message;
    message = "ConstraintsNotMet(reason=" + reason + ")";

    return message;
  }
}
