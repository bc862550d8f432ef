/*
 * Runnable with two modes picked by kind. Kind 0, from the no-argument constructor with fields set
 * afterwards, calls the Callable in first and posts the result to the Consumer in second through
 * the Handler in third. Kind 1 runs a RunnerBlock under the job in the continuation's context and
 * reports any throw to the continuation.
 */
package unnamed;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class TaskRunnable4 implements Runnable {
    public final byte kind;

    public Object third;
    public Object second;
    public Object first;

    public TaskRunnable4() {
        this.kind = 0;
    }

    public TaskRunnable4(CoroutineContinuation first, TaskTarget second, ProducerBody third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case (byte) 0: {
                Object result = null;
                try {
                    // An exception from call is swallowed, so the consumer then receives null.
                    result = ((Callable) this.first).call();
                } catch (Exception ignored) {
                }
                Consumer operator = (Consumer) this.second;
                Handler handler = (Handler) this.third;
                handler.post(new DispatchTask(operator, result, (byte) 8, false));
                break;
            }
            default: {
                CoroutineContinuation continuation = (CoroutineContinuation) this.first;
                try {
                    SharedUtils.runInContext(continuation.context.get(JobKey.key), new RunnerBlock((TaskTarget) this.second, continuation, (ProducerBody) this.third, null));
                } catch (Throwable e) {
                    // Any Throwable goes to continuation.fail instead of escaping to the running
                    // thread.
                    continuation.fail(e);
                }
                break;
            }
        }
    }
}
