/*
 * The binary step handed to CoroutineContext.fold: kind 0 renders the context as a string, and any
 * other kind merges it element by element.
 */
package unnamed;

/**
 * The fold operations of CombinedContext. Kind 0 joins the elements' string forms with ", ". Kind
 * 1 adds an element to a context: an element under the same key is replaced, and the dispatcher,
 * if any, is kept last so that it is found first.
 */
public final class ContextFoldOp implements ContextOperation {
    public final byte kind;

    public ContextFoldOp(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        if (this.kind == 0) {
            String acc = (String) first;
            // Example: folding elements A and B from an empty string gives "A", then "A, B".
            // Testing for the empty accumulator avoids a leading separator.
            return acc.isEmpty() ? String.valueOf(second) : acc + ", " + second;
        }
        CoroutineContext acc = (CoroutineContext) first;
        ContextElement element = (ContextElement) second;
        // Removing the key first makes the new element replace an existing one rather than
        // duplicate it. If nothing remains, the element alone is the result.
        CoroutineContext removed = acc.minusKey(element.getKey());
        if (removed == EmptyContext.INSTANCE) {
            return element;
        }
        ContextElement interceptor = removed.get(JobKey.interceptorKey);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        // Without this step the new element would land after the dispatcher. Pulling the
        // dispatcher out and wrapping it around the rest keeps it in its fixed place, whatever is
        // added.
        CoroutineContext left = removed.minusKey(JobKey.interceptorKey);
        if (left == EmptyContext.INSTANCE) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }
}
