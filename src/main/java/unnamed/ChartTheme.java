/*
 * Holds one reference fixed at construction and leaves its single abstract method to subclasses,
 * so every call lands in a subclass.
 */
package unnamed;

/**
 * A shrunk class in the two roles that its callers use: the font callback's holder, whose target
 * is the text helper that takes a loaded typeface (TypefaceCallback), and the owner of a suspend
 * function that ResultContinuation re-enters. The suspend function's body is not in the app.
 */
public abstract class ChartTheme {

    /**
     * Set once; its type depends on the role the subclass plays.
     */
    public final Object target;

    public ChartTheme(Object target) {
        this.target = target;
    }

    /**
     * The suspend function: called again with its own continuation when that resumes. Returns
     * COROUTINE_SUSPENDED if it suspended.
     */
    public abstract Object resumeWith(Object arg, Delegate continuation);
}
