/*
 * Saved view state that adds one boolean to its parent's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state with one flag, written as a byte after the parent state
 * (MultiTypeParcelableCreator kind 2).
 */
public final class ParcelableFlagBundle extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableFlagBundle> CREATOR = new MultiTypeParcelableCreator((byte) 2);
    public boolean flag;

    public ParcelableFlagBundle(Parcel parcel) {
        // Reads only the parent state and passes no class loader.
        super(parcel, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The flag is written as byte 1 or 0 after the parent state, so a reader must take it in
        // that order.
        parcel.writeByte((byte) (this.flag ? 1 : 0));
    }
}
