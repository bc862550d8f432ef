package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The view model that ViewModelFactory makes for every kind but 0 and 1. It holds nothing.
 */
public final class EmptyViewModel extends ViewModel {
}
