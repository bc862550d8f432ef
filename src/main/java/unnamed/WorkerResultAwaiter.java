/*
 * Gets the result of a worker's future for a suspending caller. A future that is already done is
 * read at once without giving up on interrupts, and an ExecutionException is unwrapped to its
 * cause. Otherwise a cancellable continuation is resumed by a listener on the future, and
 * cancelling it runs a cancel action with the worker and run state.
 */
package unnamed;

import androidx.work.Worker;

import java.util.concurrent.ExecutionException;

public abstract class WorkerResultAwaiter {
   public static final String TAG = LogFactory.create("WorkerWrapper");

   public static final Object awaitResult(WorkerRunState state, Worker worker, Delegate continuation) {
      try {
         ListenableResult future = state.future;
         try {
            boolean done = future.isDone();
            boolean interrupted = false;
            if (done) {
               // The future is already complete; keep retrying get() and restore the interrupt flag afterwards.
               while (true) {
                  Object result;
                  try {
                     result = future.get();
                  } catch (InterruptedException e) {
                     // The interrupt is remembered and get() is retried, since a done future
                     // returns without blocking. The flag is set again before returning or
                     // throwing.
                     interrupted = true;
                     continue;
                  } catch (Throwable e) {
                     if (interrupted) {
                        Thread.currentThread().interrupt();
                     }
                     throw e;
                  }

                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }

                  return result;
               }
            }
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Callers see the worker's own exception, not the wrapper.
            throw cause;
         }

         CoroutineContinuation cancellable = new CoroutineContinuation(1, Continuations.intercepted(continuation));
         cancellable.initialize();
         future.addListener(new FutureListenerAdapter(state, cancellable, (byte) 0), DirectExecutor.INSTANCE);
         cancellable.invokeOnCancellation(new WorkerCancelAction(worker, state));
         return cancellable.getResult();
      } catch (Throwable error) {
         // Checked exceptions, such as the cause above, are rethrown unchanged without being
         // declared.
         throw sneakyThrow(error);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
