package unnamed;

import android.view.View;

/**
 * Adds nothing to its base; just passes the item view up.
 */
public final class SimpleViewHolder extends ViewHolderBase {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
