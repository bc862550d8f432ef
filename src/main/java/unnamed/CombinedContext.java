/*
 * An immutable chain of context elements. Each node holds one element and a left part, which is
 * either another node or, at the far end, a single element. get and minusKey walk from this node
 * leftwards. fold visits the far-left element first and this node's element last. equals compares
 * the chains as sets keyed by element key, not by position. plus folds the other context onto this
 * chain, and returns this unchanged when the other is EmptyContext.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CombinedContext implements CoroutineContext, Serializable {
    /**
     * The constructor checks only this argument for null, through getClass; element is stored as
     * given.
     */
    public final CoroutineContext left;
    public final ContextElement element;

    public CombinedContext(ContextElement context, CoroutineContext context2) {
        context2.getClass();
        this.left = context2;
        this.element = context;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CombinedContext) {
                CombinedContext combinedContext = this;
                CombinedContext combinedContext2 = (CombinedContext)o;
                // Each counter starts at 2 because a node holds its own element plus at least one
                // in left. Each further node on the left adds 1, so C over (B over A) counts 3.
                int pending = 2;
                CombinedContext next = combinedContext2;
                int pending2 = 2;
                CoroutineContext left;
                // chains of different length can never be equal
                while (true) {
                    left = next.left;
                    if (left instanceof CombinedContext) {
                        next = (CombinedContext)left;
                    } else {
                        next = null;
                    }
                    if (next == null) {
                        break;
                    }
                    ++pending2;
                }
                CombinedContext next2 = this;
                while (true) {
                    final CoroutineContext left2 = next2.left;
                    if (left2 instanceof CombinedContext) {
                        next2 = (CombinedContext)left2;
                    } else {
                        next2 = null;
                    }
                    if (next2 == null) {
                        break;
                    }
                    ++pending;
                }
                if (pending2 != pending) {
                    return false;
                }
                // With equal sizes, finding every element of this chain under its own key in the
                // other chain proves that both hold the same elements.
                while (true) {
                    final ContextElement element = combinedContext.element;
                    if (!Intrinsics.areEqual(combinedContext2.get(element.getKey()), element)) {
                        return false;
                    }
                    final CoroutineContext left3 = combinedContext.left;
                    // The chain ends in a plain element, not a node, so it is cast and checked
                    // last in the same way.
                    if (!(left3 instanceof CombinedContext)) {
                        left3.getClass();
                        final ContextElement contextElement = (ContextElement)left3;
                        return Intrinsics.areEqual(combinedContext2.get(contextElement.getKey()), contextElement);
                    }
                    combinedContext = (CombinedContext)left3;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object fold(final Object o, final ContextOperation contextOperation) {
        return contextOperation.invoke(this.left.fold(o, contextOperation), this.element);
    }

    @Override
    public final CoroutineContext plus(final CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        if (coroutineContext == EmptyContext.INSTANCE) {
            return this;
        }
        return (CoroutineContext)coroutineContext.fold(this, (ContextOperation)(Object)new ContextFoldOp((byte)1));
    }

    @Override
    public final ContextElement get(final ContextKey contextKey) {
        contextKey.getClass();
        CombinedContext combinedContext = this;
        while (true) {
            // The first element that answers for the key wins, starting from this node. The final
            // left is asked directly because it is not a node.
            final ContextElement value = combinedContext.element.get(contextKey);
            if (value != null) {
                return value;
            }
            final CoroutineContext left = combinedContext.left;
            if (!(left instanceof CombinedContext)) {
                return left.get(contextKey);
            }
            combinedContext = (CombinedContext)left;
        }
    }

    @Override
    public final int hashCode() {
        // Recursion makes this the sum of all element hashes, so order does not matter, which is
        // consistent with equals comparing by key.
        return this.left.hashCode() + this.element.hashCode();
    }

    @Override
    public final CoroutineContext minusKey(final ContextKey contextKey) {
        contextKey.getClass();
        final ContextElement element = this.element;
        final ContextElement value = element.get(contextKey);
        final CoroutineContext left = this.left;
        // This node's element matches the key, so dropping the node leaves exactly left.
        if (value != null) {
            return left;
        }
        final CoroutineContext minusKey = left.minusKey(contextKey);
        // Nothing further left was removed, so the same object comes back and no node is
        // allocated.
        if (minusKey == left) {
            return this;
        }
        // If left emptied out, the lone element stands for the chain instead of a node over
        // EmptyContext.
        if (minusKey == EmptyContext.INSTANCE) {
            return element;
        }
        return new CombinedContext(element, minusKey);
    }

    @Override
    public final String toString() {
        // The fold renders the elements far-left first, and the result is wrapped in square
        // brackets.
        return "[" + ((String)this.fold("", (ContextOperation)(Object)new ContextFoldOp((byte)0))) + "]";
    }
}
