/*
 * Resumes a suspended ChartTheme call: invokeSuspend stores the incoming result, sets the sign bit
 * of label, re-enters completion.resumeWith with this continuation, and then returns
 * COROUTINE_SUSPENDED to its caller.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResultContinuation extends BaseContinuation {
    public final ChartTheme completion;
    public Object result;
    public int label;

    public ResultContinuation(ChartTheme completion, BaseContinuation uCont) {
        super(uCont);
        this.completion = completion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        this.completion.resumeWith(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
