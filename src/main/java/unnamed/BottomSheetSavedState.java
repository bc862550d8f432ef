/*
 * Captures five settings of a BottomSheetBehavior as a Parcelable saved state, so they can be
 * written to a Parcel and rebuilt from one. Values are read once in the first constructor and stay
 * final afterwards. writeToParcel and the Parcel constructor must keep the same field order: two
 * ints, then three booleans stored as ints.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<unnamed.BottomSheetSavedState> CREATOR = new StateCreator((byte) 1);
    public final int peekHeight;
    public final int state;
    public final boolean hideable;
    public final boolean fitToContents;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // Starts from EMPTY_STATE, so no parent view state is nested inside this one.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.getState();
        this.state = bottomSheetBehavior.getPeekHeight();
        this.hideable = bottomSheetBehavior.isFitToContents();
        this.fitToContents = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
    }

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.peekHeight = parcel.readInt();
        this.state = parcel.readInt();
        // Any stored int other than 1 reads back as false.
        this.hideable = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass part goes first, matching the Parcel constructor, where super consumes it
        // before the five ints are read.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.state);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
    }
}
