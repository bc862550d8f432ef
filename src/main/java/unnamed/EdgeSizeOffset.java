/*
 * Wraps another EdgeSizeProvider and adds a fixed offset to the size it reports for given bounds,
 * clamping the result at zero. Nested wrappers collapse when constructed, so inner is never itself
 * an EdgeSizeOffset, and equality and hashing compare the innermost provider plus the summed
 * offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class EdgeSizeOffset
  implements EdgeSizeProvider
{
  public final EdgeSizeProvider inner;
  public final float offset;
  
  /**
   * Example: new EdgeSizeOffset(3, new EdgeSizeOffset(2, p)) ends with inner p and offset 5, so
   * the zero clamp is applied once rather than at each level.
   */
  public EdgeSizeOffset(float adjustment, EdgeSizeProvider provider)
  {
    // Flatten nested offsets into one wrapper around the innermost provider
    EdgeSizeProvider edgeSizeProvider = provider;
    while ((edgeSizeProvider instanceof EdgeSizeOffset))
    {
      provider = ((EdgeSizeOffset)edgeSizeProvider).inner;
      adjustment += ((EdgeSizeOffset)edgeSizeProvider).offset;
      edgeSizeProvider = provider;
    }
    inner = edgeSizeProvider;
    offset = adjustment;
  }
  
  @Override
  public final float getSize(RectF bounds)
  {
    return Math.max(0.0F, inner.getSize(bounds) + offset);
  }
  
  @Override
  public final boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof EdgeSizeOffset)) {
      return false;
    }
    EdgeSizeOffset other = (EdgeSizeOffset)object;
    return (inner.equals(other.inner)) && (offset == other.offset);
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { inner, Float.valueOf(offset) });
  }
}
