/*
 * Handles an index chosen in a bottom sheet list: it closes the sheet, then replays the choice as
 * an ordinary list item click.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.function.IntConsumer;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissingItemClickConsumer implements IntConsumer {
    public final BottomSheetDialog dialog;
    public final AdapterView.OnItemClickListener itemClickListener;
    public final ListAdapter adapter;
    public final ListView listView;

    public DismissingItemClickConsumer(BottomSheetDialog sheetDialog, AdapterView.OnItemClickListener onItemClickListener, ListAdapter listAdapter, ListView listView) {
        this.dialog = sheetDialog;
        this.itemClickListener = onItemClickListener;
        this.adapter = listAdapter;
        this.listView = listView;
    }

    @Override
    public final void accept(int i) {
        // Dismissal happens first and always, even when the index is out of range or no listener
        // is set.
        this.dialog.dismiss();
        AdapterView.OnItemClickListener onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null && i < this.adapter.getCount()) {
            ListView listView = this.listView;
            // The list view serves as both the parent and the clicked view, and the index serves
            // as both position and row id. Indexes at or past the adapter count are dropped.
            onItemClickListener.onItemClick(listView, listView, i, i);
        }
    }
}
