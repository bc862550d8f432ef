/*
 * The context holding nothing: lookups find no element, folding returns the start value without
 * calling the operation, and adding another context yields that context unchanged.
 */
package unnamed;

import java.io.Serializable;

/**
 * The coroutine context without elements (Kotlin's EmptyCoroutineContext).
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public final Object fold(Object initial, ContextOperation operation) {
        return initial;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Acts as the identity for plus: EmptyContext.INSTANCE.plus(c) is c itself, and no
        // combined context is created.
        return context;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
