/*
 * An object whose state field depends on the constructor used. In the (Object, boolean) form,
 * state is a SwipeDismissBehavior that dismissView uses to move a view out, hide it and notify the
 * listener. In the ComponentBundle form, state is a list of constraint controllers built from the
 * bundle's holders. The no-argument form leaves state null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.Objects;

public final class SwipeDismissHandler implements ViewDismisser {
    public Object state;
    /** The font request callback, when this holds a font request. */
    public Object callback;

    public SwipeDismissHandler(final Object state, final boolean b) {
        this.state = state;
    }

    @Override
    public final boolean dismissView(final View view) {
        final SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.state;
        // Only a view the behavior agrees to dismiss is changed; otherwise the method returns
        // false and nothing moves.
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean b = true;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() != 1) {
                b = false;
            }
            // The behavior keeps its swipe direction to itself; any direction slides out to the end.
            final int k = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // slide out towards the start or end edge depending on direction and layout direction
            final int n2 = (k == 0 && b) || (k == 1 && !b) ? -view.getWidth() : view.getWidth();
            // Offsetting by the full width moves the view entirely out of its slot, and alpha 0
            // hides it at once without an animation.
            view.offsetLeftAndRight(n2);
            view.setAlpha(0.0f);
            final SwipeDismissBehavior.OnDismissListener h = swipeDismissBehavior.getListener();
            if (h != null) {
                h.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    public SwipeDismissHandler(final ComponentBundle componentBundle) {
        componentBundle.getClass();
        final String tag = WorkConstraintsTracker.TAG;
        final ServiceLocator locator = (ServiceLocator) componentBundle.locator;
        final ConnectivityHolder connectivityHolder = (ConnectivityHolder) componentBundle.connectivityHolder;
        final ConstraintTracker tracker = new ConstraintTracker(locator, (byte) 0);
        final ConstraintHolder constraintHolder = (ConstraintHolder) componentBundle.constraintHolder;
        final ConstraintTracker tracker2 = new ConstraintTracker(constraintHolder, (byte) 1);
        final ServiceLocator serviceLocator = (ServiceLocator) componentBundle.serviceLocator;
        // Three trackers are always present, built on the locator, the constraint holder and the
        // service locator, with kind bytes 0, 1 and 4.
        final ArrayList list = CollectionUtils.asArrayList(new ConstraintController[] {
                tracker,
                tracker2,
                new ConstraintTracker(serviceLocator, (byte) 4) });
        // From API 28, one ConnectivityTracker on the system ConnectivityManager takes the place
        // of the four controllers built on connectivityHolder for older versions.
        if (Build.VERSION.SDK_INT >= 28) {
            final Object systemService = ((Context) componentBundle.context).getSystemService("connectivity");
            // getClass throws if the connectivity service is missing, before the cast.
            systemService.getClass();
            list.add(new ConnectivityTracker((ConnectivityManager)(systemService)));
        } else {
            list.addAll(CollectionUtils.asListOf(
                    new ChannelFlowBase[] {
                            new ConstraintTracker(Objects.requireNonNull(connectivityHolder), (byte) 2),
                            new ConstraintTracker(connectivityHolder, (byte) 3),
                            new NetworkMonitor(connectivityHolder),
                            new NetworkMeteredController(connectivityHolder)
                    }));
        }
        this.state = list;
    }

    public SwipeDismissHandler() {
    }
}
