/*
 * Holds one city_db row, written by CityDaoTask and matched by CityMatchPredicate. Serializable,
 * so a record can be passed around as a whole.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of city_db: a place with its alternative names (comma separated), country, state,
 * coordinates, IANA time zone and population. id is given by the database.
 */
public final class CityRecord implements Serializable {
    /**
     * Not final: it is 0 until the record is stored or read back, and CityDaoTask turns 0 into
     * NULL so the database picks the id.
     */
    public int id;
    public final String name;
    public final String otherNames;
    public final String country;
    public final String state;
    public final String timeZone;
    public final double latitude;
    public final double longitude;
    /**
     * The constructor leaves it null. It is set afterwards, and a null value is stored as NULL.
     */
    public String altitude;
    public final long population;

    public CityRecord(String name, String otherNames, String country, String state, String timeZone, double latitude, double longitude, long population) {
        this.name = name;
        this.otherNames = otherNames;
        this.country = country;
        this.state = state;
        this.timeZone = timeZone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.population = population;
    }
}
