/*
 * Value key that combines a Typeface with a family name and a style. equals and hashCode use the
 * same three fields and accept nulls in them, so equal keys hash alike.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
    public final Typeface typeface;
    public final String family;
    public final int style;

    public TypefaceKey(Typeface typeface, String family, int style) {
        this.typeface = typeface;
        this.family = family;
        this.style = style;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof check also rejects null.
        if (!(obj instanceof TypefaceKey)) return false;
        TypefaceKey other = (TypefaceKey) obj;
        return style == other.style
                && Objects.equals(typeface, other.typeface)
                && Objects.equals(family, other.family);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(typeface, family, style);
    }
}
