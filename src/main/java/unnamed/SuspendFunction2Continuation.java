/*
 * Resumes a two-argument suspend function. It stores the value it was resumed with, marks its
 * label as resuming, and calls the function again with itself as the continuation.
 */
package unnamed;

public final class SuspendFunction2Continuation extends BaseContinuation {
   public final SuspendFunction2 owner;
   /**
    * Holds the value of the latest resume for the function to read.
    */
   public Object result;
   public int label;
   public String tag;
   public ContinuationContext context;

   public SuspendFunction2Continuation(SuspendFunction2 owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit tells invoke that this call resumes an existing continuation rather than
      // starting a new one.
      this.label |= Integer.MIN_VALUE;
      SuspendFunction2 target = this.owner;
      // Both argument slots are null; a resumed call takes its state from this continuation.
      return target.invoke(null, null, this);
   }
}
