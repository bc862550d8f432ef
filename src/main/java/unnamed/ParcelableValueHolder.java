/*
 * Saved view state with one nullable Integer. writeToParcel writes the AbsSavedState part first
 * and then the value, while the parcel constructor here restores only the parent part.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state with an Integer that may be null, written after the parent state
 * (MultiTypeParcelableCreator kind 10).
 */
public final class ParcelableValueHolder extends AbsSavedState {
    public static final Parcelable.Creator<ParcelableValueHolder> CREATOR = new MultiTypeParcelableCreator((byte) 10);
    public Integer value;

    public ParcelableValueHolder(Parcel parcel) {
        // A null class loader is handed to AbsSavedState for reading the superstate.
        super(parcel, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeValue records the type along with the value, so a null Integer is written as null.
        parcel.writeValue(this.value);
    }
}
