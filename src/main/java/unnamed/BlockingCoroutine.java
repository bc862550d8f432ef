/*
 * Coroutine bound to a blocked thread: resuming it from any other thread unparks that thread so it
 * can go on, while a resume on that same thread needs no wake-up.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

import kotlin.jvm.internal.Intrinsics;

public final class BlockingCoroutine extends AbstractCoroutine {

   public final Thread thread;

   public final EventLoopState cont;

   public BlockingCoroutine(CoroutineContext ctx, Thread thread, EventLoopState cont) {
      super(ctx, true);
      this.thread = thread;
      this.cont = cont;
   }

   @Override
   public final void resume(Object result) {
      Thread currentThread = Thread.currentThread();
      if (!Intrinsics.areEqual(currentThread, this.thread)) {
         LockSupport.unpark(this.thread);
      }
   }

}
