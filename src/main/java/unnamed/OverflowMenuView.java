/*
 * Image button kept with the popup host it opens; it adds no drawing or touch handling of its own.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The overflow ("more") button of an action menu, with the host whose overflow popup it opens.
 */
public final class OverflowMenuView extends AppCompatImageView {
    public final PopupHost popupHost;

    public OverflowMenuView(Context context, PopupHost popupHost) {
        super(context);
        this.popupHost = popupHost;
    }

}
