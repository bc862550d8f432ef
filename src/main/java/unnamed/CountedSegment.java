/*
 * A linked-list segment that packs a pointer count and a cleaned-slot count into one volatile int.
 * The int is updated either through an AtomicIntegerFieldUpdater or through Unsafe at the same
 * field offset. A segment counts as removed once that int equals slotCount(), meaning no pointers
 * and every slot cleaned, and it also has a successor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

public abstract class CountedSegment extends LinkedListNode implements IncompleteState {
   public static final AtomicIntegerFieldUpdater cleanedUpdater;
   public static final long cleanedOffset;
   public final long index;
   // Upper 16 bits count pointers, lower 16 bits count cleaned slots.
   private volatile int cleanedAndPointers$volatile;

   static {
      cleanedUpdater = AtomicIntegerFieldUpdater.newUpdater(CountedSegment.class, "cleanedAndPointers$volatile");
      try {
         cleanedOffset = UnsafeAccess.unsafe.objectFieldOffset(CountedSegment.class.getDeclaredField("cleanedAndPointers$volatile"));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   public CountedSegment(long index, CountedSegment previous, int pointers) {
      super(previous);
      this.index = index;
      // Starts with the given pointer count in the upper half and zero cleaned slots.
      this.cleanedAndPointers$volatile = pointers << 16;
   }

   /**
    * Adds one to the low half; e.g. with slotCount() 32, no pointers and 31 cleaned, the value
    * reaches 32 and the segment unlinks itself via remove().
    */
   public final void addPointer() {
      int cleaned = cleanedUpdater.incrementAndGet(this);
      int slots = this.slotCount();
      if (cleaned == slots) {
         this.remove();
      }

   }

   @Override
   public final boolean isRemoved() {
      Unsafe unsafe = UnsafeAccess.unsafe;
      boolean removed = false;
      int state = unsafe.getIntVolatile(this, cleanedOffset);
      int slots = this.slotCount();
      if (state == slots && this.getNext() != null) {
         removed = true;
      }

      return removed;
   }

   /**
    * Drops one pointer by subtracting 1 << 16 and reports whether the segment is now removable; it
    * does not unlink itself.
    */
   public final boolean releasePointer() {
      AtomicIntegerFieldUpdater updater = cleanedUpdater;
      int state = updater.addAndGet(this, -65536);
      int slots = this.slotCount();
      boolean removed = false;
      if (state == slots && this.getNext() != null) {
         removed = true;
      }

      return removed;
   }

   /**
    * Retries the compare-and-swap until it adds a pointer. It returns false once the segment is
    * already removed, so a removed segment is never revived.
    */
   public final boolean tryIncrementPointers() {
      boolean incremented;
      while (true) {
         Unsafe unsafe = UnsafeAccess.unsafe;
         long offset = cleanedOffset;
         int state = unsafe.getIntVolatile(this, offset);
         int slots = this.slotCount();
         if (state == slots && this.getNext() != null) {
            incremented = false;
            break;
         }

         if (unsafe.compareAndSwapInt(this, offset, state, state + 65536)) {
            incremented = true;
            break;
         }
      }

      return incremented;
   }

   public abstract int slotCount();

   public abstract void cleanSlot(int index, CoroutineContext context);

   /**
    * Rethrows any Throwable as unchecked; the return type lets the caller write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
