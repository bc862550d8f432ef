/*
 * A minimal RecyclerView holder that only passes the row view to the base class and adds no fields
 * or binding logic.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a navigation row that is bound without a click listener: subheader, spacer or header.
 */
public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public ContainerViewHolder(View itemView) {
        super(itemView);
    }
}
