package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final hi dispatcher;

    public ExecutorAdapter(hi dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        hi dispatcher = this.dispatcher;
        oo context = oo.g;
        // Goes through the dispatcher's k only when n(oo.g) is true; otherwise the runnable runs
        // at once on the calling thread.
        if (dispatcher.n(context)) {
            dispatcher.k(context, runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public final String toString() {
        return this.dispatcher.toString();
    }
}
