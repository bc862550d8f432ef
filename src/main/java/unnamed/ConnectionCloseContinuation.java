/*
 * Shuts down the ManagedDatabase held as receiver when invoked. It cancels the Job of the
 * database's coroutine scope, calls onClose, then closes the connection pool and, if present, the
 * open helper. An uninitialized coroutineScope or connectionManager, or a scope without a Job,
 * goes to the helper throw methods.
 */
package unnamed;

import java.io.Closeable;

import kotlin.Unit;

public final class ConnectionCloseContinuation extends ReferenceFunction implements Provider {
    @Override // unnamed.Provider
    public final Object invoke() {
        try {
            ManagedDatabase database = (ManagedDatabase) this.receiver;
            ContextScope contextScope = database.coroutineScope;
            if (contextScope == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                throw null;
            }
            // Looks up the Job element in the scope's context; a scope without one cannot be
            // cancelled.
            Job job = (Job) contextScope.context.get(JobKey.key);
            if (job == null) {
                ChartHelpers.throwStateWithValue(contextScope, "Scope cannot be cancelled because it does not have a job: ");
                return null;
            }
            job.cancel(null);
            database.onClose();
            ComponentHelper componentHelper = database.connectionManager;
            if (componentHelper != null) {
                ((ConnectionPool) componentHelper.callback).close();
                // The open helper is closed after the pool and only when one is set.
                Closeable closeable = (SqliteOpenHelper) componentHelper.adapter;
                if (closeable != null) {
                    closeable.close();
                }
                return Unit.INSTANCE;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
            throw null;
        } catch (Throwable thrown) {
            // Any throwable leaves unwrapped and keeps its type, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    public ConnectionCloseContinuation(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at run time and checked exceptions pass through;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
