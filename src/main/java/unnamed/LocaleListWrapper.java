/*
 * Value wrapper around a LocaleList whose equality and hash both come from the list.
 */
package unnamed;

import android.os.LocaleList;

/**
 * Holds a platform LocaleList for LocaleListCompat; two wrappers are equal when their lists are.
 */
public final class LocaleListWrapper {
    public final LocaleList locales;

    public LocaleListWrapper(LocaleList locales) {
        this.locales = locales;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof LocaleListWrapper && locales.equals(((LocaleListWrapper) obj).locales);
    }

    @Override
    public final int hashCode() {
        // Uses the list's hash to match equals, so wrappers work as map or set keys.
        return locales.hashCode();
    }
}
