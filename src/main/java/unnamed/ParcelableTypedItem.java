/*
 * Parcelable with no content: the constructor reads nothing from the parcel and writeToParcel
 * writes nothing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel form of a back-stack entry of the saved fragment state (MultiTypeParcelableCreator kind 3). No first-commit
 * code reads its content, so it carries none.
 */
public final class ParcelableTypedItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableTypedItem> CREATOR = new MultiTypeParcelableCreator((byte) 3);

    public ParcelableTypedItem(Parcel parcel) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Reading and writing stay in step only because both touch no bytes; any field added must be
     * written and read at the same point.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
