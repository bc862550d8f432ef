package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final CoroutineDispatcher dispatcher;

    public ExecutorAdapter(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        CoroutineDispatcher dispatcher = this.dispatcher;
        EmptyContext context = EmptyContext.INSTANCE;
        // Goes through the dispatcher only when it needs dispatching; otherwise the runnable runs
        // at once on the calling thread.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
