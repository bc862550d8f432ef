/*
 * Wraps a platform LocaleList in a LocaleListWrapper and builds instances from comma-separated
 * language tags. Equality delegates to the wrapper.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper(new LocaleList(new Locale[0])));
    public final LocaleListWrapper localeList;

    public LocaleListCompat(LocaleListWrapper localeListWrapper) {
        this.localeList = localeListWrapper;
    }

    public static LocaleListCompat forLanguageTags(String str) {
        // Null or empty input returns the shared EMPTY instance rather than a new object.
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty segments, so "en,de," yields three entries, not two.
        String[] split = str.split(",", -1);
        Locale[] localeArr = new Locale[split.length];
        for (int i = 0; i < localeArr.length; i++) {
            localeArr[i] = Locale.forLanguageTag(split[i]);
        }
        return new LocaleListCompat(new LocaleListWrapper(new LocaleList(localeArr)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleListCompat) {
            return localeList.equals(((LocaleListCompat) obj).localeList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapper's locales field rather than the wrapper object itself.
        return localeList.locales.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.locales.toString();
    }
}
