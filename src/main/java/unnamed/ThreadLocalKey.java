/*
 * A context key identified by a ThreadLocal. Two keys are equal when they wrap equal ThreadLocals,
 * and the hash and text follow the wrapped instance, so separate key objects made for one
 * ThreadLocal find the same context element.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements ContextKey {
    public final ThreadLocal threadLocal;

    public ThreadLocalKey(final ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ThreadLocalKey && Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey)o).threadLocal));
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ThreadLocalKey(threadLocal=");
        sb.append(this.threadLocal);
        sb.append(")");
        return sb.toString();
    }
}
