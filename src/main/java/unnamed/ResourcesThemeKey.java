/*
 * Immutable pair of a Resources object and a Resources.Theme, usable as a hash key. Two keys are
 * equal when both fields are equal, and hashCode combines the same two fields.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey) obj;
        // The theme may be null on both sides and still match through Objects.equals. resources is
        // compared through its own equals.
        if (!this.resources.equals(resourcesThemeKey.resources) || !Objects.equals(this.theme, resourcesThemeKey.theme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
