/*
 * Registers one OnBackInvokedCallback with a platform dispatcher at a fixed priority when b(true)
 * is called, and unregisters it on b(false). The registered flag records whether the dispatcher
 * currently holds the callback, so repeated calls with the same argument do nothing.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackHandler extends h50 {
    public final int priority;
    public final OnBackInvokedDispatcher dispatcher;
    public final OnBackInvokedCallback callback;
    public boolean registered;

    public BackCallbackHandler(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;

        // On API level 33 exactly an adapter callback is built; on every other level a default
        // callback is used. Both are given this handler.
        this.callback = Build.VERSION.SDK_INT == 33
                ? new BackInvokedCallbackAdapter(this, (byte) 2)
                : new DefaultBackCallback(this);
    }

    @Override
    public final void b(boolean enable) {
        // The flag guards both directions, so b never registers the callback twice or unregisters
        // one that was not registered.
        boolean wasRegistered = registered;
        OnBackInvokedCallback callback = this.callback;

        if(enable) {
            if(!wasRegistered) {
                dispatcher.registerOnBackInvokedCallback(priority, callback);
                registered = true;
            }
        } else if(wasRegistered) {
            final OnBackInvokedDispatcher dispatcher = this.dispatcher;
            dispatcher.unregisterOnBackInvokedCallback(callback);
            registered = false;
        }
    }
}
