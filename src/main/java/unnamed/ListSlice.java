/*
 * Presents positions fromIndex to toIndex - 1 of another list as a list of its own, without
 * copying. get shifts the index by the start offset and reads from the source. subList adds its
 * own offset, so a slice of a slice reads the original list directly.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends KotlinAbstractList implements RandomAccess {
   public final KotlinAbstractList source;
   public final int offset;
   public final int size;

   @Override
   public final int getSize() {
      return this.size;
   }

   public ListSlice(KotlinAbstractList source, int fromIndex, int toIndex) {
      super(0);
      this.source = source;
      this.offset = fromIndex;
      ChartUtils.checkRange(fromIndex, toIndex, source.getSize());
      this.size = toIndex - fromIndex;
   }

   @Override
   public final Object get(int index) {
      int size = this.size;
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
      }
      // For a slice starting at 2, get(0) reads source.get(2).
      int position = this.offset + index;
      return this.source.get(position);
   }

   @Override
   public final List subList(int fromIndex, int toIndex) {
      ChartUtils.checkRange(fromIndex, toIndex, this.size);
      int offset = this.offset;
      return new ListSlice(this.source, fromIndex + offset, offset + toIndex);
   }
}
