/*
 * An exception whose message is the context's string form; fillInStackTrace is overridden so that
 * creating it records no frames.
 */
package unnamed;

/**
 * Names the coroutine context of an uncaught exception when attached to it as suppressed
 * (kotlinx's DiagnosticCoroutineContextException). It carries no stack trace.
 */
public final class ContextDiagnostic extends RuntimeException {
    public ContextDiagnostic(CoroutineContext context) {
        super(String.valueOf(context));
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
