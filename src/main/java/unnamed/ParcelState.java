/*
 * A Parcelable holding two ints and a flag. CREATOR, built with kind 9, has to read the values
 * back in the order they are written here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelState implements Parcelable {
    public int count;
    public int index;
    public boolean enabled;

    public static final Parcelable.Creator<ParcelState> CREATOR = new MultiTypeParcelableCreator((byte) 9);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The order is count, then index, then enabled stored as an int (1 for true, 0 for false).
        parcel.writeInt(this.count);
        parcel.writeInt(this.index);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
