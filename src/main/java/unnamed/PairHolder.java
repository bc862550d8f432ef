/*
 * Holds an ActivityResultCallback and a PathDataParser in two final fields that are set once, in
 * the constructor.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

public final class PairHolder {
    public final ActivityResultCallback key;
    public final PathDataParser value;

    public PairHolder(ActivityResultCallback registryName, PathDataParser launcher) {
        this.key = registryName;
        this.value = launcher;
    }
}
