/*
 * A serializable holder of three doubles and a double array, all filled by other code.
 */
package unnamed;

import java.io.Serializable;

public final class LocationData2 implements Serializable {
    public double levelDesignTime;
    public double levelBirthTime;
    public double value;
    public double[] values;
}
