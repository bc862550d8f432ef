/*
 * Value object for one city search, compared by all four strings, so a repeated search can be
 * recognised and skipped.
 */
package unnamed;

import java.util.Objects;

/**
 * A city search: the typed name, the country and state filters (empty for none) and the country
 * whose cities rank first. Equal searches are equal, so an unchanged search is not run again.
 */
public final class GeoQuery {
    public final String name;
    public final String country;
    public final String state;
    public final String timezone;

    public GeoQuery(String name, String country, String state, String timezone) {
        this.name = name;
        this.country = country;
        this.state = state;
        this.timezone = timezone;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof GeoQuery)) {
            return false;
        }
        GeoQuery query = (GeoQuery) other;
        // Objects.equals lets any field be null; two nulls in the same field count as equal.
        return Objects.equals(this.name, query.name) && Objects.equals(this.country, query.country)
                && Objects.equals(this.state, query.state) && Objects.equals(this.timezone, query.timezone);
    }

    @Override
    public final int hashCode() {
        // Built from the same four fields as equals, so equal queries hash alike in hash-based
        // sets and maps.
        return Objects.hash(this.name, this.country, this.state, this.timezone);
    }
}
