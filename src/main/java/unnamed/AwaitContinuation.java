package unnamed;

public final class AwaitContinuation extends BaseContinuation {

    public int state;
    public EmptyChartState callbackHolder;
    public Object result;
    public final SuspendFunction1 owner;

    public AwaitContinuation(SuspendFunction1 owner, BaseContinuation lastContinuation) {
        super(lastContinuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only bit 31 of state and keeps the lower bits, then hands this continuation to
        // owner.invoke.
        this.state |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
