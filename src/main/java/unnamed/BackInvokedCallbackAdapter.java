/*
 * Routes one platform back-invoked callback to one of four target types. The mode byte given at
 * construction picks the cast applied to target and the method called. Modes 0 to 2 select three
 * handler types, and any other mode runs target as a BackTask. A target of the wrong type for its
 * mode throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final Object target;
    public final byte mode;

    public BackInvokedCallbackAdapter(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((CompatDelegate) target).handleBackPressed();
                return;
            case 1:
                ((BackEventHandler) target).handleBack();
                return;
            case 2:
                ((BackCallbackHandler) target).handleBack();
                return;
            default:
                ((BackTask) target).run();
                return;
        }
    }
}
