/*
 * Abstract Drawable subclass that only adds NONE, equal to zero.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class EmptyDrawable extends Drawable {
    public static final int NONE = 0;
}
