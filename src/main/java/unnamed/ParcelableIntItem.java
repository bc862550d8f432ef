/*
 * Parcelable wrapping one int with no parent state; writeToParcel writes only that int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable int (MultiTypeParcelableCreator kind 0).
 */
public final class ParcelableIntItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableIntItem> CREATOR = new MultiTypeParcelableCreator((byte) 0);
    public int value;

    @Override
    public final int describeContents() {
        // Holds no file descriptors, so the content flags are 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.value);
    }
}
