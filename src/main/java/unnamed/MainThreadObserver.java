/*
 * Table-set observer that reacts to changes in the watched tables. On each notification it
 * schedules a refresh task for the owning RefreshTracker on the main thread. The incoming table
 * set is not used; only the notification itself matters.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import android.os.Looper;

import java.util.Set;

public final class MainThreadObserver
  extends NamedSetFilter
{
  public final RefreshTracker owner;

  public MainThreadObserver(String[] tables, RefreshTracker owner)
  {
    super(tables);
    this.owner = owner;
  }

  @Override
  public final void collect(Set tables)
  {
    ArchTaskExecutor taskExecutor = ArchTaskExecutor.getInstance();
    ModeRunnable runnable = new ModeRunnable(this.owner, (byte) 18);
    boolean bool = Looper.getMainLooper().getThread() == Thread.currentThread();

    // run right away on the main thread, else hand it over to it
    if (bool) {
      runnable.run();
      return;
    }
    taskExecutor.postToMainThread(runnable);
  }
}
