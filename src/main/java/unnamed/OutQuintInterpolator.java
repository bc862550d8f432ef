/*
 * Quintic ease-out interpolator computing f(t) = (t - 1)^5 + 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class OutQuintInterpolator
   implements Interpolator
{
  // every kind uses the same quintic ease-out curve
  public final byte kind;

  public OutQuintInterpolator(byte type) {
    kind = type;
  }

  @Override
  public final float getInterpolation(float progress)
  {
    // Example: t = 0 gives 0, t = 0.5 gives 0.96875, t = 1 gives 1, so motion slows sharply near
    // the end.
    float shifted = progress - 1.0F;
    return shifted * shifted * shifted * shifted * shifted + 1.0F;
  }
}
