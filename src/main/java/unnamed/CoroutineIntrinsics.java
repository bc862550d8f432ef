/*
 * Stateless helpers shared by the context and continuation classes, plus one static slot for
 * search results. The thread-context functions expect no element to carry thread state.
 * threadContextElements reports zero, updateThreadContext turns that into UNDEFINED, and
 * restoreThreadContext accepts only UNDEFINED back. Any other value throws IllegalStateException
 * at once.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.internal.Symbol;

/**
 * Static helpers of the coroutine copies (Kotlin's and kotlinx's top-level functions): the
 * default methods of a context element, context combination and the thread context bookkeeping.
 * Also holds the results of the last city search.
 */
public final class CoroutineIntrinsics {
    /** The cities found by the last city search (TaskRunnable). */
    public static List cityResults;

    /** The thread state of a context without thread context elements. */
    public static final Symbol UNDEFINED = new Symbol("NO_THREAD_ELEMENTS");

    /** The context of dispatcher and job together. */
    public static CoroutineContext combine(CoroutineDispatcher dispatcher, ChannelHolder job) {
        // The job's elements are merged onto the dispatcher, so a job element with the same key
        // replaces the dispatcher's.
        return dispatcher.plus(job);
    }

    /** element if it is stored under key, else null. */
    public static ContextElement get(ContextElement element, ContextKey key) {
        // Unlike CoroutineDispatcher.get, this compares keys with equals, so a key class that
        // overrides equals can match.
        return element.getKey().equals(key) ? element : null;
    }

    /** The empty context if element is stored under key, else element. */
    public static CoroutineContext minusKey(ContextElement element, ContextKey key) {
        return element.getKey().equals(key) ? EmptyContext.INSTANCE : element;
    }

    /** element with the elements of context added. */
    public static CoroutineContext plus(ContextElement element, CoroutineContext context) {
        // The same merge as CoroutineDispatcher.plus, used for elements that are not dispatchers.
        return context == EmptyContext.INSTANCE ? element : (CoroutineContext) context.fold(element, new ContextFoldOp((byte) 1));
    }

    /**
     * The number of elements of context that carry thread state. None of the copies does.
     */
    public static Object threadContextElements(CoroutineContext context) {
        // This always returns zero, boxed as an Integer, which updateThreadContext treats as
        // nothing to install.
        return 0;
    }

    /**
     * Installs the thread state of context and returns the state to restore, UNDEFINED when
     * context carries none.
     */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        // A null argument means the caller did not precompute the count, so it is worked out from
        // context.
        if (countOrElement == null) {
            countOrElement = threadContextElements(context);
        }
        // Example: null becomes Integer 0, which matches, so UNDEFINED is returned. A Long 0 would
        // not equal Integer 0 and would throw.
        if (Integer.valueOf(0).equals(countOrElement)) {
            return UNDEFINED;
        }
        throw new IllegalStateException("Unexpected thread context element: " + countOrElement);
    }

    /**
     * The undispatched coroutine among the callers of continuation, which takes over restoring
     * oldValue; null when there is none.
     */
    public static UndispatchedCompletion updateUndispatchedCompletion(Delegate continuation, CoroutineContext context, Object oldValue) {
        // Walks the caller chain upward from continuation. A continuation that is not a
        // StackFrameInfo gives no chain, so the result is null.
        StackFrameInfo frame = continuation instanceof StackFrameInfo ? (StackFrameInfo) continuation : null;
        for (; frame != null; frame = frame.getCallerFrame()) {
            if (frame instanceof UndispatchedCompletion) {
                UndispatchedCompletion completion = (UndispatchedCompletion) frame;
                // The first UndispatchedCompletion found keeps oldValue to restore later; callers
                // further up are not visited.
                completion.saveThreadContext(oldValue);
                return completion;
            }
        }
        return null;
    }

    /** Puts back the state that updateThreadContext returned. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        // UNDEFINED means nothing was installed, so nothing is restored; any other value throws.
        if (oldState != UNDEFINED) {
            throw new IllegalStateException("Unexpected thread state: " + oldState);
        }
    }
}
