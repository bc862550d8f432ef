package unnamed;

public final class k90 extends BaseContinuation {
   public final n90 owner;
   public Object result;
   public int label;
   public String tag;
   public du context;

   public k90(n90 owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit tells b that this call resumes an existing continuation rather than
      // starting a new one.
      this.label |= Integer.MIN_VALUE;
      n90 target = this.owner;
      return target.b(null, null, this);
   }
}
