package unnamed;

/**
 * Registers the holder's provider under key once, and removes itself when the lifecycle is
 * destroyed.
 */
public final class SavedStateRegistryAttacher implements ItemSelectionListener2, AutoCloseable {
    public final String key;
    public final ComponentHolder2 savedStateHolder;
    public boolean attached;

    public SavedStateRegistryAttacher(String key, ComponentHolder2 holder) {
        this.key = key;
        this.savedStateHolder = holder;
    }

    @Override
    public final void dispatch(LifecycleOwner owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            // Clearing attached on destroy lets attachTo succeed again later.
            this.attached = false;
            owner.f().f(this);
        }
    }

    public final void attachTo(DatabaseHolder componentsHolder, ObserverRegistry registry) {
        // These getClass calls throw NullPointerException on a null argument before any state
        // changes.
        componentsHolder.getClass();
        registry.getClass();
        if (!this.attached) {
            this.attached = true;
            registry.addObserver(this);
            StateProvider provider = (StateProvider) this.savedStateHolder.components.provider;
            componentsHolder.registerProvider(this.key, provider);
        } else {
            // A second attach without a destroy in between fails here.
            ChartHelpers.throwState("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void close() {

    }
}
