/*
 * Mutable holder that pairs a text with a Path, start and end ints and a width.
 */
package unnamed;

import android.graphics.Path;

public final class TextPathInfo
{
  public int end;
  public Path path;
  public int start;
  public String text;
  public float width;
}
