package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The plain view model ProviderFactory hands out.
 */
public final class DefaultViewModel extends ViewModel {
}
