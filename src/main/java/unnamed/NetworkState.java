/*
 * Immutable value holding five network flags, compared, hashed and printed field by field over all
 * five.
 */
package unnamed;

public final class NetworkState {
   public final boolean isConnected;

   public final boolean isValidated;

   public final boolean isMetered;

   public final boolean isNotRoaming;

   public final boolean isBlocked;

   public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming, boolean isBlocked) {
      this.isConnected = isConnected;
      this.isValidated = isValidated;
      this.isMetered = isMetered;
      this.isNotRoaming = isNotRoaming;
      this.isBlocked = isBlocked;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; null and objects of any other class fail the
      // instanceof check and are unequal.
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkState)) {
         return false;
      } else {
         NetworkState state = (NetworkState) other;
         if (this.isConnected != state.isConnected) {
            return false;
         } else if (this.isValidated != state.isValidated) {
            return false;
         } else if (this.isMetered != state.isMetered) {
            return false;
         } else if (this.isNotRoaming != state.isNotRoaming) {
            return false;
         } else {
            return this.isBlocked == state.isBlocked;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same five fields that equals compares, folded in declaration order with
      // multiplier 31, so equal states hash alike. Boolean.hashCode gives 1231 for true and 1237
      // for false, so a state that is connected but not validated starts at 1231 * 31 + 1237 =
      // 39398.
      int result = Boolean.hashCode(this.isConnected) * 31 + Boolean.hashCode(this.isValidated);
      result = result * 31 + Boolean.hashCode(this.isMetered);
      result = result * 31 + Boolean.hashCode(this.isNotRoaming);
      return result * 31 + Boolean.hashCode(this.isBlocked);
   }

   @Override
   public final String toString() {
      // Lists every field by name, in declaration order.
      return "NetworkState(isConnected="
            + this.isConnected
            + ", isValidated="
            + this.isValidated
            + ", isMetered="
            + this.isMetered
            + ", isNotRoaming="
            + this.isNotRoaming
            + ", isBlocked="
            + this.isBlocked
            + ")";
   }
}
