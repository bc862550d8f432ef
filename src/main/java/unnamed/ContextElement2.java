/*
 * Coroutine context element that wraps a ContextHolder under one shared key. Combining, lookup and
 * key removal are delegated to CoroutineIntrinsics. Folding applies the operation once, to the
 * initial value and this element.
 */
package unnamed;

public final class ContextElement2 implements ContextElement {

   /**
    * All instances report this same key.
    */
   public static final JobKey KEY = new JobKey((byte)24);

   public final ContextHolder ctx;

   public ContextElement2(ContextHolder holder) {
      this.ctx = holder;
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineIntrinsics.plus((ContextElement) this, context);
   }

   @Override
   public final Object fold(Object initial, ContextOperation operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public final ContextElement get(ContextKey key) {
     return CoroutineIntrinsics.get((ContextElement)this, key);
    }

   @Override
   public final ContextKey getKey() {
      return KEY;
   }

   @Override
   public final CoroutineContext minusKey(ContextKey key) {
       return CoroutineIntrinsics.minusKey((ContextElement)this, key);
    }
}
