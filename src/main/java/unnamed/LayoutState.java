/*
 * Holds the cursor state for filling a RecyclerView layout, plus an SQLite connection for queries.
 * next takes views from scrapList when it is set, otherwise from the recycler, stepping
 * currentPosition by itemDirection. When reading scrap, updatePositionFromScrap moves
 * currentPosition to the nearest remaining scrap position ahead. query needs connection to be set
 * first.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class LayoutState {
    public int availableSpace;
    public int currentPosition;
    public int endOffset;
    public int extraSpace;
    public boolean infinite;
    public boolean isPreLayout;
    public int itemDirection;
    public int layoutDirection;
    public int offsetStart;
    public int scrollingOffset;
    public int startPosition;
    public List scrapList;
    /**
     * The open database connection that WorkSpecQuery's readers query through.
     */
    public SQLiteConnection connection;

    public final void updatePositionFromScrap(View view) {
        int size = this.scrapList.size();
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View candidate = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
            RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) candidate.getLayoutParams();
            if (candidate != view && !carouselLayoutParams.isItemRemoved()) {
                // Distance runs along itemDirection, so views behind the cursor come out negative
                // and are skipped. For example, with currentPosition 4 and itemDirection -1, a
                // view at position 2 gives distance 2.
                int distance = (carouselLayoutParams.getViewLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (distance >= 0 && distance < minDistance) {
                    closest = candidate;
                    // An exact match cannot be beaten, so the scan stops early.
                    if (distance == 0) {
                        break;
                    } else {
                        minDistance = distance;
                    }
                }
            }
        }
        if (closest == null) {
            // -1 marks that no scrap view lies ahead.
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((RecyclerView.LayoutParams) closest.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public final View next(RecyclerView.Recycler recycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((RecyclerView.ViewHolder) this.scrapList.get(i)).itemView;
                RecyclerView.LayoutParams carouselLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Removed items are skipped. If no scrap view sits at the cursor, null is
                // returned.
                if (!carouselLayoutParams.isItemRemoved() && this.currentPosition == carouselLayoutParams.getViewLayoutPosition()) {
                    updatePositionFromScrap(view);
                    return view;
                }
            }
            return null;
        }
        // Without scrap, the cursor steps by itemDirection, so with itemDirection 1 the positions
        // 3, 4 and 5 follow one another.
        View nextView = recycler.getViewForPosition(this.currentPosition);
        this.currentPosition += this.itemDirection;
        return nextView;
    }

    /**
     * Prepares sql on the connection, to be stepped with moveToNext and closed by the caller.
     */
    public final SqlCursor query(String sql) {
        return new SqlCursor(this.connection.prepare(sql));
    }
}
