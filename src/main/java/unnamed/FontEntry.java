/*
 * Holds either a Typeface with style 0, or a bare style with a null typeface, depending on which
 * constructor is used.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontEntry {
    public final Typeface typeface;
    public final int style;

    public FontEntry(Typeface typeface) {
        this.typeface = typeface;
        this.style = 0;
    }

    public FontEntry(int style) {
        this.typeface = null;
        this.style = style;
    }
}
