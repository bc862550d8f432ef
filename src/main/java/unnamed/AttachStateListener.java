/*
 * Runs one of two behaviors when the watched view's window attachment changes; the constructor
 * used fixes which one. In mode 1, whichever attach or detach callback fires first inserts the
 * pending child at index 0 of the container and unregisters this listener, so the insertion
 * happens once per registration. In mode 0, each attach refreshes the holder and then makes a call
 * built from the holder owner's parent view and the source's manager.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

    // 0: owned by a ViewHolderState, 1: adds a pending child view to a container
    public final byte mode;
    public final Object host;
    public final Object pending;

    public AttachStateListener(ViewGroup container, ChildView pending) {
        this.mode = 1;
        this.host = container;
        this.pending = pending;
    }

    /**
     * The slots are filled crosswise, with the source in pending and the holder in host, which
     * matches the casts in case 0.
     */
    public AttachStateListener(ListAdapterSource listener, ViewHolderState holder) {
        this.mode = 0;
        this.pending = listener;
        this.host = holder;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (mode) {
            case 0:
                ViewHolderState holder = (ViewHolderState) host;
                gs owner = holder.owner;
                holder.refresh();
                uk.e((ViewGroup) owner.K.getParent(), ((ListAdapterSource) pending).manager).d();
                return;
            default:
                ((ViewGroup) host).addView((ChildView) pending, 0);
                v.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (mode) {
            case 0:
                break;
            default:
                ((ViewGroup) host).addView((ChildView) pending, 0);
                v.removeOnAttachStateChangeListener(this);
                break;
        }
    }
}
