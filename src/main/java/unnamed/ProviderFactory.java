/*
 * ViewModel factory that ignores the requested class and extras and returns a new
 * DefaultViewModel.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ProviderFactory implements androidx.lifecycle.ViewModelProvider.Factory {

	@Override
	public final ViewModel create(Class modelClass, CreationExtras options) {
		return new DefaultViewModel();
	}
}
