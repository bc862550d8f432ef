/*
 * Single shared marker value: all instances compare equal and share the class's hash code.
 */
package unnamed;

public final class UnitMarker extends SingletonBase {
   public static final UnitMarker INSTANCE = new UnitMarker();

   @Override
   public final boolean equals(Object other) {
      return other instanceof UnitMarker;
   }

   @Override
   public final int hashCode() {
      return UnitMarker.class.hashCode();
   }
}
