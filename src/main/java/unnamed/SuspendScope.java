/*
 * A one-field holder whose block is fixed at construction and never replaced.
 */
package unnamed;

/**
 * Holds the suspend block that SuspendInvoker calls with a continuation and a value.
 */
public final class SuspendScope {
    public final ContextOperation block;

    public SuspendScope(ContextOperation block) {
        this.block = block;
    }
}
