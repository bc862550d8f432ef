/*
 * Wraps a map of values with a SavedStateProvider that copies every entry into a fresh Bundle,
 * under its own key, each time it is asked. The other public fields are plain slots that callers
 * fill in.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.Map;

import kotlin.Pair;

/**
 * The values a saved-state holder (ComponentHolder2) keeps, by key, and the provider that saves
 * them into a bundle under the same keys.
 */
public final class ComponentBundle {
    public final Map values;

    public final SavedStateRegistry.SavedStateProvider provider;

    /** In the constraint-tracker role (SwipeDismissHandler): the context and the trackers' sources. */
    public Object context, locator, connectivityHolder, constraintHolder, serviceLocator;

    public ComponentBundle(Map values) {
        this.values = values;
        this.provider = () -> {
            Bundle bundle = new Bundle();
            for (Object key : values.keySet()) {
                // bundleOf builds a one-entry bundle that putAll merges in. A key that is not a
                // String makes the cast throw ClassCastException, but only when the provider runs,
                // not at construction.
                bundle.putAll(BundleKt.bundleOf(new Pair((String) key, values.get(key))));
            }
            return bundle;
        };
    }
}
