/*
 * Saved view state that adds one int to its parent's state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state with one int after the parent state (MultiTypeParcelableCreator kind 17).
 */
public final class ParcelableIntHolder extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableIntHolder> CREATOR = new MultiTypeParcelableCreator((byte) 17);
    public int value;

    public ParcelableIntHolder(Parcel parcel) {
        // Reads only the parent state and passes no class loader.
        super(parcel, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Written after the parent state, so a reader must take the parent state first and then
        // this int.
        parcel.writeInt(this.value);
    }
}
