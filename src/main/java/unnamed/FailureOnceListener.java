/*
 * Calls a handler with the failure's throwable at most once. The first onFailure call flips an int
 * flag from 0 to 1 by compare-and-swap on the flag's field offset, and only that call invokes the
 * handler, so later or concurrent failures are dropped. The offset is computed once, when the
 * class loads.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FailureOnceListener extends FutureBase {
   public final Function1 handler;
   // Accessed through its field offset; the name is looked up reflectively below.
   private volatile int _invoked$volatile = 0;
   public static final long invokedOffset;


   @Override
   public final boolean canCancel() {
      return true;
   }

   @Override
   public final void onFailure(Throwable error) {
      if (UnsafeAccess.unsafe.compareAndSwapInt(this, invokedOffset, 0, 1)) {
         this.handler.invoke(error);
      }

   }

   public FailureOnceListener(Function1 handler) {
      this.handler = handler;
   }

   static {
      try {
         invokedOffset = UnsafeAccess.unsafe.objectFieldOffset(FailureOnceListener.class.getDeclaredField("_invoked$volatile"));
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
