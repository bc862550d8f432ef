package unnamed;

/**
 * Wraps one fixed CoroutineContext; getCoroutineContext() returns it unchanged and toString prints it.
 */
public final class ContextScope implements TaskScope {

    public final CoroutineContext context;
    public ContextScope(CoroutineContext context) {this.context = context;}

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
