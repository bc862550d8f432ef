/*
 * Finds a stored city in a list, for example through removeIf.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Kind 2 matches a city record that is the same row of city_db as city.
 */
public final class CityMatchPredicate implements Predicate {
    public final CityRecord city;
    public final byte kind;

    public CityMatchPredicate(CityRecord city, byte kind) {
        this.city = city;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object other) {
        // Only ids are compared, and names and coordinates are ignored. Two records that have not
        // been stored both have id 0 and therefore match each other.
        return ((CityRecord) other).id == this.city.id;
    }
}
