package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadObserver
  extends NamedSetFilter
{
  public final InvalidationOwner owner;

  public MainThreadObserver(String[] tables, InvalidationOwner owner)
  {
    super(tables);
    this.owner = owner;
  }

  /**
   * The runnable always runs on the main thread. It runs at once when already there, and otherwise
   * later through the executor's main-thread post.
   */
  @Override
  public final void collect(Set tables)
  {
    ArchTaskExecutor taskExecutor = ArchTaskExecutor.getInstance();
    TaskRunnable3 runnable = new TaskRunnable3(this.owner, (byte) 18);
    boolean bool = Looper.getMainLooper().getThread() == Thread.currentThread();

    // run right away on the main thread, else hand it over to it
    if (bool) {
      runnable.run();
      return;
    }
    taskExecutor.postToMainThread(runnable);
  }
}
