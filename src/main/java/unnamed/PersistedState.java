/*
 * Saved state that carries one nested Parcelable after the superclass state; the parcel
 * constructor must read in the same order that writeToParcel writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;

public final class PersistedState extends AbsSavedState {
    public static final Parcelable.Creator<PersistedState> CREATOR = new StateCreator((byte) 9);
    public Parcelable parcelableState;

    public PersistedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // A null class loader falls back to the one that loaded RecyclerView.LayoutManager.
        this.parcelableState = parcel.readParcelable(classLoader == null ? RecyclerView.LayoutManager.class.getClassLoader() : classLoader);
    }

    public PersistedState(Parcelable parcelable) {
        // parcelableState stays null until the caller sets it.
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelableState, 0);
    }
}
