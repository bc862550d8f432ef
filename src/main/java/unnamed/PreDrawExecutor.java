/*
 * An Executor that runs its task during the next draw pass of the activity's window, acting as an
 * OnDrawListener on the decor view. It stops listening once a task has run and the activity has
 * reported fully drawn. It also stops once ten seconds of uptime pass with no task waiting. In
 * either case it posts itself, and run() unregisters the listener.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.FullyDrawnReporter;

import java.util.concurrent.Executor;

public final class PreDrawExecutor implements ViewTreeObserver.OnDrawListener, Runnable, Executor {

    public final BaseActivity activity;
    public final long deadline;
    public Runnable pendingTask;
    public boolean drawPending;

    public PreDrawExecutor(BaseActivity activity) {
        this.activity = activity;
        long timeout = 10000L;
        this.deadline = SystemClock.uptimeMillis() + timeout;
    }

    @Override
    public void execute(Runnable task) {
        // Only the latest task is kept; one set earlier but not yet run is replaced.
        this.pendingTask = task;
        View v = this.activity.getWindow().getDecorView();
        if (this.drawPending) {
            // invalidate must be called on the main thread; postInvalidate works from any thread.
            if (java.util.Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
                v.invalidate();
            } else {
                v.postInvalidate();
            }
        } else {
            v.postOnAnimation(new ModeRunnable(this, (byte) 4));
        }

    }

    @Override
    public void onDraw() {
        Runnable task = this.pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;
            FullyDrawnReporter reporter = this.activity.getFullyDrawnReporter();
            boolean isComplete = reporter.isFullyDrawnReported();

            if (isComplete) {
                this.drawPending = false;
                // Posted rather than done inline because a draw listener cannot be removed while
                // onDraw is being dispatched.
                this.activity.getWindow().getDecorView().post((Runnable) this);
            }
        } else if (SystemClock.uptimeMillis() > this.deadline) {
            this.drawPending = false;
            this.activity.getWindow().getDecorView().post((Runnable) this);
        }

    }

    @Override
    public void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener) this);
    }

}
