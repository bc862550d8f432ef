package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerDataObservable extends Observable {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Observers are visited from last to first.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerViewHolder) this.mObservers.get(size)).recyclerView;
            recyclerView.g(null);
            recyclerView.k0.structureChanged = true;
            recyclerView.R(true);
            // A layout is requested here only when the update queue has no pending ops.
            if (!recyclerView.j.hasPendingUpdates()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerViewHolder) this.mObservers.get(size)).recyclerView;
            recyclerView.g(null);
            UpdateOpQueue updateOpQueue = recyclerView.j;
            ArrayList arrayList = (ArrayList) updateOpQueue.pendingOps;
            // Counts below 1 are ignored.
            if (i2 >= 1) {
                arrayList.add(updateOpQueue.obtainOp(null, 4, i, i2));
                updateOpQueue.opFlags |= 4;
                // Only the first pending op schedules processing, and later ops join that same
                // pass.
                if (arrayList.size() == 1) {
                    int[] staticArray = RecyclerView.D0;
                    // When both flags are set, the update runnable is posted on animation.
                    // Otherwise F is set and a layout is requested.
                    if (!recyclerView.y || !recyclerView.x) {
                        recyclerView.F = true;
                        recyclerView.requestLayout();
                    } else {
                        UpdateRunnable updateRunnable = recyclerView.n;
                        WeakHashMap weakHashMap = ViewHelpers.tags;
                        recyclerView.postOnAnimation(updateRunnable);
                    }
                }
            }
        }
    }
}
