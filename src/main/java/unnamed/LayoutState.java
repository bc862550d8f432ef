package unnamed;

import android.view.View;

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
     * Moves currentPosition to the nearest non-removed scrap item at or ahead of it in
     * itemDirection, excluding view, or to -1 when none. Example: at 5, direction +1, scrap at 4,
     * 7 and 9 gives 7.
     */
    public final void updatePositionFromScrap(View view) {
        int size = this.scrapList.size();
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View candidate = ((ItemHolder) this.scrapList.get(i)).itemView;
            CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) candidate.getLayoutParams();
            if (candidate != view && !carouselLayoutParams.behavior.isRemoved()) {
                int distance = (carouselLayoutParams.behavior.getLayoutPosition() - this.currentPosition) * this.itemDirection;
                if (distance >= 0 && distance < minDistance) {
                    closest = candidate;
                    // An exact match cannot be beaten, so the scan stops.
                    if (distance == 0) {
                        break;
                    } else {
                        minDistance = distance;
                    }
                }
            }
        }
        if (closest == null) {
            this.currentPosition = -1;
        } else {
            this.currentPosition = ((CarouselLayoutParams) closest.getLayoutParams()).behavior.getLayoutPosition();
        }
    }

    /**
     * With a scrap list, only its views are returned, null when none sits at currentPosition.
     * Otherwise the recycler supplies the view and currentPosition steps by itemDirection.
     */
    public final View next(ViewRecycler recycler) {
        List list = this.scrapList;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                View view = ((ItemHolder) this.scrapList.get(i)).itemView;
                CarouselLayoutParams carouselLayoutParams = (CarouselLayoutParams) view.getLayoutParams();
                if (!carouselLayoutParams.behavior.isRemoved() && this.currentPosition == carouselLayoutParams.behavior.getLayoutPosition()) {
                    // Advances to the next scrap position so the following call continues from
                    // there.
                    updatePositionFromScrap(view);
                    return view;
                }
            }
            return null;
        }
        View nextView = recycler.getViewForPosition(this.currentPosition);
        this.currentPosition += this.itemDirection;
        return nextView;
    }
}
