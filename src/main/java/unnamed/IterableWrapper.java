/*
 * Presents a given Iterator as a Sequence; every iterator() call returns that same instance.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence {
	public final Iterator iterator;

	public IterableWrapper(Iterator iterator) {
		this.iterator = iterator;

	}

	@Override
	public final Iterator iterator() {
		return iterator;
	}
}
