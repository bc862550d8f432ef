/*
 * An insertion-ordered map kept as a doubly linked chain of LinkedEntry nodes, with lookups by a
 * linear scan on key.equals. Every call to iterator() registers the new iterator in a weak map,
 * and remove() tells each registered one about the entry before unlinking it. equals, hashCode and
 * toString all walk the chain through such iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class IterableLinkedMap implements Iterable {
   public LinkedEntry head;
   public LinkedEntry tail;
   // Live iterators, held weakly, so that removals can be reported to them.
   public final WeakHashMap iterators = new WeakHashMap<>();
   /**
    * Entry count, kept in step by put and remove, and checked first by equals.
    */
   public int size = 0;

   public IterableLinkedMap() {
   }

   /**
    * If the key is already present, returns its current value and leaves the map unchanged;
    * otherwise appends at the tail and returns null.
    */
   public final Object put(Object key, Object v) {
      LinkedEntry entry = this.head;

      while (entry != null) {
         if (entry.key.equals(key)) {
            return entry.value;
         }

         entry = entry.next;
      }

      entry = new LinkedEntry(key, v);
      ++this.size;
      LinkedEntry last = this.tail;
      if (last == null) {
         this.head = entry;
         this.tail = entry;
         return null;
      } else {
         last.next = entry;
         entry.previous = last;
         this.tail = entry;
         return null;
      }
   }

   /**
    * Removes the first entry whose key equals the argument and returns its value, or null when no
    * key matches.
    */
   public final Object remove(Object key) {
      for (LinkedEntry current = this.head; current != null; current = current.next) {
         if (current.key.equals(key)) {
            --this.size;
            // Listeners hear of the removal while the entry's links are still intact.
            if (!this.iterators.isEmpty()) {
               for (EntryRemovalListener listener : (Set<EntryRemovalListener>) this.iterators.keySet()) {
                  listener.onEntryRemoved(current);
               }
            }

            LinkedEntry previous = current.previous;
            LinkedEntry following = current.next;
            if (previous != null) {
               previous.next = following;
            } else {
               this.head = following;
            }

            // cursor is the same node as following; a missing successor means the tail moves back.
            LinkedEntry cursor = current.next;
            if (cursor != null) {
               cursor.previous = previous;
            } else {
               this.tail = previous;
            }

            // Clearing the removed node's links keeps it from pointing back into the chain.
            current.next = null;
            current.previous = null;
            return current.value;
         }
      }
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof IterableLinkedMap)) {
         return false;
      } else {
         IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) other;
         // Entries are compared pairwise in order, so the same contents in a different order are
         // unequal.
         if (this.size != iterableLinkedMap.size) {
            return false;
         } else {
            Iterator it = this.iterator();
            Iterator thatIt = iterableLinkedMap.iterator();
            NodeIterator thisIterator;

            while (true) {
               thisIterator = (NodeIterator) it;
               if (!thisIterator.hasNext()) {
                  break;
               }
               NodeIterator thatIterator = (NodeIterator) thatIt;
               if (!thatIterator.hasNext()) {
                  break;
               }

               Map.Entry thisEntry = (Map.Entry) thisIterator.next();
               Object thatEntry = thatIterator.next();
               if (thisEntry == null) {
                  if (thatEntry != null) {
                     return false;
                  }
               } else if (!thisEntry.equals(thatEntry)) {
                  return false;
               }
            }

            // Equal only when both walks end together.
            return !thisIterator.hasNext() && !((NodeIterator) thatIt).hasNext();
         }
      }
   }

   @Override
   public final int hashCode() {
      // Sums entry hashes, which ignores order, so maps that are unequal only by order share a
      // hash.
      Iterator it = this.iterator();
      int h = 0;

      while (true) {
         NodeIterator entries = (NodeIterator) it;
         if (!entries.hasNext()) {
            return h;
         }
         h += ((Map.Entry) entries.next()).hashCode();
      }
   }

   @Override
   public final Iterator iterator() {
      LinkedEntry first = this.head;
      LinkedEntry last = this.tail;
      NodeIterator nodeIterator = new NodeIterator();
      // The iterator's field named first gets the tail, and cursor starts at the head.
      nodeIterator.first = last;
      nodeIterator.cursor = first;
      // Weak keys let iterators drop out of the map once unreachable.
      this.iterators.put(nodeIterator, Boolean.FALSE);
      return nodeIterator;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("[");
      Iterator iterator = this.iterator();

      while (true) {
         NodeIterator entries = (NodeIterator) iterator;
         if (!entries.hasNext()) {
            // An empty map prints as []; entries are joined with a comma and a space.
            return sb.append("]").toString();
         }
         sb.append(((Map.Entry) entries.next()).toString());
         if (entries.hasNext()) {
            sb.append(", ");
         }
      }
   }
}
