/*
 * Registers a saved-state provider under a key and ties it to a Lifecycle. attachTo observes the
 * Lifecycle and passes the holder's provider to registerProvider; the ON_DESTROY event clears the
 * attached flag and removes the observer. A second attachTo before destruction calls throwState
 * instead of registering again.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class SavedStateRegistryAttacher implements LifecycleEventListener, AutoCloseable {
    public final String key;
    public final ComponentHolder2 savedStateHolder;
    public boolean attached;

    public SavedStateRegistryAttacher(String key, ComponentHolder2 holder) {
        this.key = key;
        this.savedStateHolder = holder;
    }

    @Override
    public final void dispatch(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.attached = false;
            owner.getLifecycle().removeObserver(this);
        }
    }

    public final void attachTo(DatabaseHolder componentsHolder, Lifecycle registry) {
        // The getClass calls make a null argument fail at once with a NullPointerException.
        componentsHolder.getClass();
        registry.getClass();
        if (!this.attached) {
            this.attached = true;
            registry.addObserver(this);
            // The holder's provider is cast, so it has to be a SavedStateProvider.
            SavedStateRegistry.SavedStateProvider provider = (SavedStateRegistry.SavedStateProvider) this.savedStateHolder.components.provider;
            componentsHolder.registerProvider(this.key, provider);
        } else {
            ChartHelpers.throwState("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {

    }
}
