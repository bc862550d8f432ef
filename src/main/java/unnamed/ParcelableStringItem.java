/*
 * Parcelable pair of a string and an int, written in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fragment launched for a result: the fragment's id and its request code
 * (MultiTypeParcelableCreator kind 5).
 */
public final class ParcelableStringItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableStringItem> CREATOR = new MultiTypeParcelableCreator((byte) 5);
    public String text;
    public int number;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        // A reader must take the string first and then this int, or both values shift.
        parcel.writeInt(this.number);
    }
}
