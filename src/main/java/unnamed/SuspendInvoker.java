package unnamed;

public final class SuspendInvoker implements ValueMapper {
    public final SuspendScope scope;

    public SuspendInvoker(SuspendScope suspendScope) {
        this.scope = suspendScope;
    }

    @Override
    public final Object apply(Object obj, Delegate continuation) {
        Object result = this.scope.block.call(continuation, obj);
        // The suspension marker is passed through unchanged. Any other result becomes
        // UnitResult.INSTANCE.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitResult.INSTANCE;
    }
}
