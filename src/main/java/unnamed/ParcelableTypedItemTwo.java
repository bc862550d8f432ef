/*
 * An instance carries no content: the parcel constructor reads nothing and writeToParcel writes
 * nothing, so a parcel round trip gives back an instance with no state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of a named back stack of the saved fragment state (MultiTypeParcelableCreator kind 4). No first-commit
 * code reads its content, so it carries none.
 */
public final class ParcelableTypedItemTwo implements Parcelable {
    /**
     * Built with kind byte 4, the same way other types in this package pass their own kind byte to
     * MultiTypeParcelableCreator.
     */
    public static final Parcelable.Creator<ParcelableTypedItemTwo> CREATOR = new MultiTypeParcelableCreator((byte) 4);

    public ParcelableTypedItemTwo(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
