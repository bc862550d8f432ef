/*
 * The reflective lookup is deferred until getThreadSessionMethod.getValue is first called.
 * LazyKt.lazy's default mode is synchronized, so the lookup runs once across threads.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * SQLiteDatabase's hidden getThreadSession method, looked up once when first asked for (null
 * where the platform has none).
 */
public final class DatabaseReflection {
    public static final Lazy getThreadSessionMethod = LazyKt.lazy(() -> new MethodLookupSupplier((byte) 1).invoke());
}
