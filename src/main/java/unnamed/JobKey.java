/*
 * Keys are compared by identity, since equals is not overridden, so lookups must use the two
 * shared instances; a new JobKey of the same kind is a different key.
 */
package unnamed;

/**
 * A key of a coroutine context element. Elements of one kind share one key: key is the Job's,
 * interceptorKey the dispatcher's.
 */
public final class JobKey implements ContextKey {
    public static final JobKey key = new JobKey((byte) 0);
    public static final JobKey interceptorKey = new JobKey((byte) 1);
    public final byte kind;

    public JobKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        // Only the two shared instances get names; any other key prints its kind, for example
        // Key(2).
        return this == key ? "Job" : this == interceptorKey ? "ContinuationInterceptor" : "Key(" + this.kind + ")";
    }
}
