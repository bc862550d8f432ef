/*
 * Writes a full-span staggered-grid item to a parcel. The shared creator reads it back, so the
 * order of the writes here must match the order it reads in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A full-span item of a staggered grid: position, gap direction, whether a gap follows it, and
 * the gap of each span (MultiTypeParcelableCreator kind 23).
 */
public final class ExtraFlagsData implements Parcelable {
    public static final Parcelable.Creator<ExtraFlagsData> CREATOR = new MultiTypeParcelableCreator((byte) 23);
    public int first;
    public int second;
    public boolean flag;
    public int[] values;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.first);
        parcel.writeInt(this.second);
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(this.flag ? 1 : 0);
        // A missing array is written as count 0, which the creator reads back as no array.
        if (this.values != null && this.values.length > 0) {
            parcel.writeInt(this.values.length);
            parcel.writeIntArray(this.values);
        } else {
            parcel.writeInt(0);
        }
    }
}
