/*
 * Wraps one SavedStateRegistryController, fixed at construction, so it can be passed around as a
 * single owner object.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistryController;

/**
 * The owner of a fragment view's saved state.
 */
public final class ViewOwner {
    public final SavedStateRegistryController savedStateController;

    public ViewOwner(SavedStateRegistryController savedStateController) {
        this.savedStateController = savedStateController;
    }
}
