package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackObserver implements nz {
    public final b80 target;
    public final wf owner;

    public BackCallbackObserver(b80 target, wf owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void c(pz source, jz event) {
        // Only ON_CREATE passes the owner's dispatcher to the target, and every other event is
        // ignored.
        if (event == jz.ON_CREATE) {
            OnBackInvokedDispatcher dispatcher = this.owner.getOnBackInvokedDispatcher();
            this.target.d(dispatcher);
        }
    }
}
