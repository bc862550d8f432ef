/*
 * Recreates saved view states from a parcel, choosing the state class by kind. The same kind also
 * picks the element type of the arrays that newArray makes, so parcel reads and arrays always
 * agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads saved view states back from a parcel: kind 1 BottomSheetSavedState, kind 3
 * SparseArrayState, any other kind PersistedState. Without a class loader the states use null.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public StateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        switch (this.kind) {
            case 1:
                return new BottomSheetSavedState(source, loader);
            case 3:
                return new SparseArrayState(source, loader);
            default:
                return new PersistedState(source, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // The read without a loader delegates with a null loader, so both reads build the same
        // class for a given kind.
        return createFromParcel(source, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 1:
                return new BottomSheetSavedState[size];
            case 3:
                return new SparseArrayState[size];
            default:
                return new PersistedState[size];
        }
    }
}
