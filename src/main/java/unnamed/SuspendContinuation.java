/*
 * Continuation frame for collecting from a FlowSource. invokeSuspend stores the result, sets the
 * top bit of label and calls owner.collect again with null and this frame. It then always reports
 * COROUTINE_SUSPENDED, whatever collect returned.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation extends BaseContinuation {
    public final FlowSource owner;
    public int label;
    public Object lastValue;
    public FlowSource producer;
    public Object result;
    public ValueMapper strategy;
    public SuspendDescriptor descriptor;
    public Job reader;

    public SuspendContinuation(FlowSource suspendProducer, Delegate delegate) {
        super(delegate);
        this.owner = suspendProducer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
