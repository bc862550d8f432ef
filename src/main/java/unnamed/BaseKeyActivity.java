/*
 * Activity base that routes key and shortcut events through the androidx KeyEventDispatcher and
 * keeps a LifecycleRegistry for the activity, with ReportFragment attached in onCreate to report
 * its lifecycle events.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public abstract class BaseKeyActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // Lets KeyEventDispatcher reach plain Activity dispatch without re-entering the override
        // below.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // If dispatchBeforeHierarchy consumes the event, true is returned at once; otherwise
        // KeyEventDispatcher dispatches it with this activity as the component.
        return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) ? true : KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // Shortcuts get the same first pass, then fall back to plain Activity handling.
        return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) ? true : super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        LifecycleRegistry tracker = this.lifecycleRegistry;
        tracker.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
