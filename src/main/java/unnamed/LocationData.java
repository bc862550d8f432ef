/*
 * Serializable record of an index with a latitude and longitude as doubles.
 */
package unnamed;

import java.io.Serializable;

public final class LocationData implements Serializable
{
  public int index;
  public double latitude;
  public double longitude;
}
