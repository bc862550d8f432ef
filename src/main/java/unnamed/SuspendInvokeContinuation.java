/*
 * Resumption point for a suspending call in SuspendHost: it saves the incoming result and
 * re-enters runSuspend with itself as the continuation. A suspended marker is passed through, and
 * any other result is wrapped in SuccessResult.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendInvokeContinuation extends BaseContinuation {
	public final SuspendHost owner;
	public int label;
	public Object result;

	public SuspendInvokeContinuation(SuspendHost suspendHost, BaseContinuation continuation) {
		super(continuation);
		this.owner = suspendHost;
	}

	@Override
	public final Object invokeSuspend(final Object obj) {
		this.result = obj;
		// Setting the sign bit marks this call as a resumption rather than a fresh start.
		this.label |= Integer.MIN_VALUE;
		Object obj2 = this.owner.runSuspend(null, 0, 0L, this);
		return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new SuccessResult(obj2);
	}
}
