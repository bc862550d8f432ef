/*
 * Callback interface that receives lifecycle events together with their owner.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

/**
 * Called with a lifecycle owner and a lifecycle event.
 */
public interface LifecycleEventListener extends LifecycleObserver {
    /**
     * Gets each event along with the owner whose lifecycle produced it.
     */
    void dispatch(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent);
}
