package unnamed;

/**
 * Wraps one fixed CoroutineContext; b() returns it unchanged and toString prints it.
 */
public final class ContextScope implements ni {

    public final CoroutineContext context;
    public ContextScope(CoroutineContext context) {this.context = context;}

    @Override
    public CoroutineContext b() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
