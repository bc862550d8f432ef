/*
 * Coroutine context element that is also a key, with two shared instances that differ only by
 * kind. fold, plus, minusKey and get pass this element to operation or to CoroutineIntrinsics in
 * the same way for every kind.
 */
package unnamed;

public final class ContextElement3 implements ContextElement, ContextKey {
	public final byte kind;
	public static final ContextElement3 FIRST_KEY = new ContextElement3((byte) 0);
	public static final ContextElement3 SECOND_KEY = new ContextElement3((byte) 1);

	public ContextElement3(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object fold(Object initialValue, ContextOperation operation) {

		switch (kind) {
			case 0:
				return operation.invoke(initialValue, this);

			default:
				return operation.invoke(initialValue, this);
		}
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		switch (kind) {
			case 0:
				return CoroutineIntrinsics.plus(this, context);

			default:
				return CoroutineIntrinsics.plus(this, context);
		}
	}

	/**
	 * Kind 0 reports FIRST_KEY, so all kind-0 instances share a single key; any other kind is its
	 * own key.
	 */
	@Override
	public final ContextKey getKey() {
		switch (kind) {
			case 0:
				return ContextElement3.FIRST_KEY;

			default:
				return this;
		}
	}

	@Override
	public final CoroutineContext minusKey(ContextKey key) {
		switch (kind) {
			case 0:
				return CoroutineIntrinsics.minusKey(this, key);

			default:
				return CoroutineIntrinsics.minusKey(this, key);
		}
	}

	@Override
	public final ContextElement get(ContextKey key) {
		switch (kind) {
			case 0:
				return CoroutineIntrinsics.get(this, key);

			default:
				return CoroutineIntrinsics.get(this, key);
		}
	}
}
