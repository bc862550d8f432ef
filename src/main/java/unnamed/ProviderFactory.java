package unnamed;

public final class ProviderFactory implements androidx.lifecycle.ViewModelProvider.Factory {

	/**
	 * Always returns a new DefaultViewModel and ignores both the class and the options.
	 */
	@Override
	public final ViewModelBase create(KClass kClass, CreateOptions options) {
		return new DefaultViewModel();
	}
}
