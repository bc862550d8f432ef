/*
 * Parcelable snapshot written as a fixed sequence: string lists, a typed array, an int, a string,
 * and two typed lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Saved fragment manager state (MultiTypeParcelableCreator kind 6): active and added fragment
 * ids, back-stack entries and index, the primary navigation fragment, the saved back stacks and
 * the fragments launched for a result. writeToParcel keeps the order that the creator reads.
 */
public final class ParcelableListHolder implements Parcelable {
    public static final Parcelable.Creator<ParcelableListHolder> CREATOR = new MultiTypeParcelableCreator((byte) 6);
    public ArrayList<String> firstKeys;
    public ArrayList<String> secondKeys;
    public ParcelableTypedItem[] typedItems;
    public int index;
    public String key;
    public ArrayList<String> extraKeys;
    public ArrayList<ParcelableTypedItemTwo> typedItemsTwo;
    public ArrayList<ParcelableStringItem> stringItems;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the read order, so a field inserted here needs the same change in the
        // creator that reads it.
        parcel.writeStringList(this.firstKeys);
        parcel.writeStringList(this.secondKeys);
        // writeStringList, writeTypedArray and writeTypedList write a length before the items and
        // -1 for null, so null fields survive the round trip.
        parcel.writeTypedArray(this.typedItems, flags);
        parcel.writeInt(this.index);
        parcel.writeString(this.key);
        parcel.writeStringList(this.extraKeys);
        parcel.writeTypedList(this.typedItemsTwo);
        // Launched-for-result fragments come last, each written through
        // ParcelableStringItem.writeToParcel.
        parcel.writeTypedList(this.stringItems);
    }
}
