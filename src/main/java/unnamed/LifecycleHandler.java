/*
 * One lifecycle observer whose type byte picks one of three behaviours for the same target object.
 * Type 0 cancels pending input events on an activity's decor view when it stops. Type 1 tears down
 * activity state on destroy. Any other type toggles flag h on an eg0 holder between ON_START and
 * ON_STOP.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleHandler implements LifecycleEventListener {

    /**
     * The target is cast according to this byte, so a mismatched pair throws ClassCastException on
     * the first event.
     */
    public final byte type;
    public final Object target;

    public LifecycleHandler(Object target, byte t) {
        this.type = t;
        this.target = target;
    }

    @Override
    public void dispatch(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.type) {
            case 0: {
                final BaseActivity baseActivity = (BaseActivity) this.target;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = baseActivity.getWindow();
                    // peekDecorView does not create a decor view, so an activity without one is
                    // left alone.
                    if (window != null) {
                        View view = window.peekDecorView();
                        if (view != null) {
                            view.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            }
            case 1: {
                final BaseActivity baseActivity = (BaseActivity) this.target;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    baseActivity.h.b = null;
                    // A configuration change keeps the ViewModelStore for the recreated activity,
                    // and only a real destroy clears it.
                    if (!baseActivity.isChangingConfigurations()) {
                        baseActivity.getViewModelStore().clear();
                    }
                    PreDrawExecutor preDrawExecutor = baseActivity.l;
                    final Activity activity = preDrawExecutor.activity;
                    // Both the posted callback and the draw listener registered for the executor
                    // are removed from the destroyed activity's decor view.
                    activity.getWindow().getDecorView().removeCallbacks(preDrawExecutor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(preDrawExecutor);
                }
                return;
            }
            // Events other than ON_START and ON_STOP leave h unchanged.
            default:
                final eg0 holder = (eg0) this.target;
                if (event == Lifecycle.Event.ON_START) {
                    holder.h = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    holder.h = false;
                }
        }
    }
}
