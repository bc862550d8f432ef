/*
 * A continuation's cancelled outcome: an exceptional completion carrying the cause, plus a resumed
 * flag that is reached through Unsafe at an offset computed once.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CompletedExceptionally;

public final class CancelledContinuation extends CompletedExceptionally {
	/**
	 * Starts at 0; written through Unsafe at RESUMED_OFFSET rather than by name.
	 */
	private volatile int _resumed$volatile = 0;
	public static final long RESUMED_OFFSET;

	static {
		try {
			// The offset of _resumed$volatile is resolved once at class load. Any failure is
			// rethrown unchanged and aborts class initialisation.
			RESUMED_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(CancelledContinuation.class.getDeclaredField("_resumed$volatile"));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * z goes unchanged to the base constructor.
	 */
	public CancelledContinuation(CoroutineContinuation coroutine_continuation, Throwable throwable, boolean z) {
		// A null throwable is replaced by a CancellationException naming the continuation, so
		// there is always a cause.
		super(throwable == null ? new CancellationException((new StringBuilder("Continuation ")).append(coroutine_continuation).append(" was cancelled normally").toString()) : throwable, z);
	}

	// Rethrows the original throwable unchanged, without wrapping checked exceptions
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
