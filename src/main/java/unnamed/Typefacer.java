/*
 * A thin wrapper that passes typefaces and relayout requests to a CollapsingTextHelper.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;

/**
 * The text helper that a loaded font goes to (material's CollapsingTextHelper); the real helper
 * does the work.
 */
public final class Typefacer {

    public final CollapsingTextHelper helper;

    public Typefacer(CollapsingTextHelper helper) {
        this.helper = helper;
    }

    /**
     * Takes typeface as the collapsed typeface; false if the helper has it already.
     */
    public boolean accepts(Typeface typeface) {
        // The test is by identity, so a different Typeface object for the same font still counts
        // as new and is set.
        if (typeface == this.helper.getCollapsedTypeface()) {
            return false;
        }
        this.helper.setCollapsedTypeface(typeface);
        return true;
    }

    /**
     * Lays the text out again; force redoes it even where nothing seems changed.
     */
    public void setDirty(boolean force) {
        this.helper.recalculate(force);
    }
}
