/*
 * Saved view state that carries a SparseArray of Parcelable values through a Parcel. After the
 * superclass state it writes a size, then an int array of keys, then an array of values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseArrayState extends AbsSavedState {

	public static final Parcelable.Creator<SparseArrayState> CREATOR = new StateCreator((byte) 3);

	public SparseArray sparseValues;

	public SparseArrayState(Parcel source, ClassLoader loader) {
		super(source, loader);
		// Reads follow the exact write order; size sets the key array's length so that it matches
		// the array readIntArray reads.
		final int size = source.readInt();
		final int[] keys = new int[size];
		source.readIntArray(keys);
		final Parcelable[] ss = source.readParcelableArray(loader);
		//make sure capacity is not wasted
		final SparseArray sparseArray = new SparseArray<>(size);
		for (int i = 0; i < size; i++) {
			sparseArray.append(keys[i], ss[i]);
		}
		this.sparseValues = sparseArray;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// A null map is written as size 0 with empty arrays, so reading it back yields an empty
		// SparseArray.
		final int size = this.sparseValues != null ? this.sparseValues.size() : 0;
		dest.writeInt(size);
		final int[] keys = new int[size];
		final Parcelable[] ss = new Parcelable[size];
		for (int i = 0; i < size; i++) {
			keys[i] = this.sparseValues.keyAt(i);
			// Every value must be Parcelable, or this cast throws.
			ss[i] = (Parcelable) this.sparseValues.valueAt(i);
		}
		dest.writeIntArray(keys);
		dest.writeParcelableArray(ss, flags);
	}

	/**
	 * sparseValues stays null here until a caller assigns it.
	 */
	public SparseArrayState(Parcelable superState) {
		super(superState);
	}
}
