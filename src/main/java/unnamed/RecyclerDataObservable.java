package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;


public final class RecyclerDataObservable extends Observable {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Observers are visited from last to first.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerViewHolder) this.mObservers.get(size)).recyclerView;
            // The view's own adapter observer checks that no layout or scroll runs, marks the data
            // set changed and requests a layout.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            RecyclerView recyclerView = ((RecyclerViewHolder) this.mObservers.get(size)).recyclerView;
            // Counts below 1 are ignored. The view's own adapter observer checks that no layout or
            // scroll runs, queues the insertion and schedules the update pass.
            if (i2 >= 1) {
                recyclerView.getAdapter().notifyItemRangeInserted(i, i2);
            }
        }
    }
}
