/*
 * Holds one flag, fixed at construction, that says whether retained fragment state also goes into
 * the saved instance state.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model that keeps a fragment manager's retained state; stateAutomaticallySaved tells
 * whether that state is saved with the saved instance state.
 */
public final class FragmentManagerViewModel extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public FragmentManagerViewModel(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
