package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendInvoker implements ValueMapper {
    public final SuspendScope scope;

    public SuspendInvoker(SuspendScope suspendScope) {
        this.scope = suspendScope;
    }

    @Override
    public final Object apply(Object obj, Delegate continuation) {
        Object result = this.scope.block.invoke(continuation, obj);
        // The suspension marker is passed through unchanged. Any other result becomes
        // Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
