package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class BlockingCoroutine extends AbstractCoroutine {

   public final Thread thread;

   public final EventLoop cont;

   public BlockingCoroutine(CoroutineContext ctx, Thread thread, EventLoop cont) {
      super(ctx, true);
      this.thread = thread;
      this.cont = cont;
   }

   @Override
   public final void resume(Object result) {
      Thread currentThread = Thread.currentThread();
      if (!ObjectUtils.areEqual(currentThread, this.thread)) {
         LockSupport.unpark(this.thread);
      }
   }

}
