/*
 * Lifecycle observer that waits for the owning activity's ON_CREATE event and then gives the
 * activity's platform OnBackInvokedDispatcher to the given OnBackPressedDispatcher, so callbacks
 * held there can be registered with the platform. Every other event is ignored.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackCallbackObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher target;
    public final ComponentActivity owner;

    public BackCallbackObserver(OnBackPressedDispatcher target, ComponentActivity owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Activity.getOnBackInvokedDispatcher is a platform method added in API 33.
            OnBackInvokedDispatcher dispatcher = this.owner.getOnBackInvokedDispatcher();
            this.target.setOnBackInvokedDispatcher(dispatcher);
        }
    }
}
