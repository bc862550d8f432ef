package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements IterableSource {
	public final Iterator iterator;

	public IterableWrapper(Iterator iterator) {
		this.iterator = iterator;

	}

	/**
	 * Returns the same iterator on every call, so the contents can be walked only once.
	 */
	@Override
	public final Iterator iterator() {
		return iterator;
	}
}
